package cn.ixvazo.model;

/** One entry of a popup list. */
public class BasePopUpWindowModel {
	public int                  m_nId;                      // 图标资源
	public String               m_szName;                   // 名称
}
