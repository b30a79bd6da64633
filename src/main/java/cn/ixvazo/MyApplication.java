/*
 * Keeps one shared local user record; IsLogin reports logged in whenever its user ID is nonzero.
 */
package cn.ixvazo;

import android.app.Application;

import cn.ixvazo.model.UserInfoModel;

public class MyApplication extends Application {

	private UserInfoModel       m_localUserInfo = new UserInfoModel();

	public UserInfoModel GetLocalUserInfo()
	{
		return m_localUserInfo;
	}

	public boolean IsLogin()
	{
		return m_localUserInfo.m_nUserId != 0;
	}
}
