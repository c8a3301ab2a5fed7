/*
 * Loads the app id and the pay mode once from a packaged resource. The bytes are read in full,
 * passed through IBH.decodeXorVB1 with 7, and parsed with IPR. The data must begin with a fixed
 * 32-bit marker. On any failure it prints a stack trace and keeps the instance, with defaults or
 * with whatever fields were read before the failure; it is never reloaded.
 */
package com.belsanex.cn.ganga.aiyouxi.a;

import com.belsanex.cn.ganga.base.IBH;
import com.belsanex.cn.ganga.base.IPR;
import com.belsanex.cn.ganga.base.IPW;
import com.belsanex.cn.ganga.base.IR;

import java.io.InputStream;

/**
 * 配置
 */
public class AppConfig {
	private static AppConfig instance = null;
	

	public int appId;
	
	// 0:不启用短信支付; 其他:优先短信支付
	public int payMode = 0;

	
	
	public static AppConfig getInstance(){
		if(AppConfig.instance==null){
			//载入配置
			try {
				instance = new AppConfig();
				byte[] tmp = openConfigStream().toByteArray();
				tmp = IBH.decodeXorVB1(tmp,7);
				IPR config = new IPR(tmp);
				{
					// If the data does not start with this marker it is rejected, which leaves
					// appId at 0 and payMode at 0.
					if(config.readI32()!=0x89090901){
						throw new Exception();
					}
					instance.appId = config.readI32();
					instance.payMode = config.readI16();
				}
			} catch (Throwable e) {
				new Exception("don't find the necessary configuration file").printStackTrace();
				
			}
		}
		
		return AppConfig.instance;
	}
	
	
	/**
	 * Returns null when the resource is missing or unreadable; the caller's toByteArray then
	 * throws, and the caller's catch handles it.
	 */
	private static IPW openConfigStream() {
		InputStream in = null;
		try {
			in = AppConfig.class.getResourceAsStream(IR.Base() + new String(ConfigKeys.resourceSuffix));
			IPW w = new IPW();
			byte buf[] = new byte[1024];
			for (int i = 0; (i = in.read(buf, 0, buf.length)) >= 0;) {
				w.write(buf, 0, i);
			}
			return w;
		} catch (Throwable e) {
			return null;
		} finally {
			if (in != null) {
				try {
					in.close();
				} catch (Throwable ignored) {
				}
			}
		}
	}

	
	
	
}
