package cn.ixvazo.model;

/** The local user. m_nUserId is 0 while nobody is logged in. */
public class UserInfoModel {
	public int                  m_nUserId;                  // 用户ID
	public short                m_usAuth;                   // 权限
}
