/*
 * Hands out the egame implementation of each adapter interface. Each one is created lazily on
 * first request, and the same object is returned afterwards, so all callers of one factory share
 * its state.
 */
package com.belsanex.cn.ganga.aiyouxi.stub;

import com.belsanex.cn.ganga.base.IActivityStub;
import com.belsanex.cn.ganga.base.IAdapterFactory;
import com.belsanex.cn.ganga.base.ICharger;
import com.belsanex.cn.ganga.base.IExiter;
import com.belsanex.cn.ganga.base.IExtend;
import com.belsanex.cn.ganga.base.IUserManager;

public class AdapterFactory implements IAdapterFactory {

	private ChargerImpl chargerImpl;
	private ActivityStubImpl activityStubImpl;
	private ExiterImpl exiterImpl;
	private UserManagerImpl userManagerImpl;
	private ExtendImpl extend;
	


	
	/**
	 * PayListener callbacks read the charger's current payInfo, so they act on whatever the most
	 * recent pay or charge call stored.
	 */
	public ICharger charger() {
		if(chargerImpl==null){
			chargerImpl = new ChargerImpl();
		}
		return chargerImpl;
	}
	 
	 
	public IActivityStub activityStub() {
		if(activityStubImpl==null){
			activityStubImpl = new ActivityStubImpl();
		}
		return activityStubImpl;
	}
	 

	public IExiter exiter() {
		if(exiterImpl==null){
			exiterImpl = new ExiterImpl();
		}
		return exiterImpl;
	}

	 
	public IUserManager userManager() {
		if(userManagerImpl==null){
			userManagerImpl = new UserManagerImpl();
		}
		return userManagerImpl;
	}
	 
	public IExtend extend() {
		if(extend==null){
			extend = new ExtendImpl();
		}
		return extend;
	}

	 

	 

}
