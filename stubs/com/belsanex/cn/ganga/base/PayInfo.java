// Stand-in: the host framework's API.
package com.belsanex.cn.ganga.base;

import com.belsanex.cn.ganga.helper.SFOnlinePayResultListener;

public class PayInfo {
	public String itemName;
	public int unitPrice; // fen
	public int defaultCount;
	public boolean isCharge;
	public SFOnlinePayResultListener payCallback;
}
