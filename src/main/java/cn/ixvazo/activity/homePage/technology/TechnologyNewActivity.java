/*
 * Shows three fragment pages in a swipeable pager, each page chosen by tapping one of three header
 * tabs, and highlights the tab that matches the current page. initViews reads the "type" extra
 * from the launching Intent and hands it to all three fragments. It then fills listFragment, whose
 * order is the page index that the click handlers and setPageSelected depend on. loadData uses
 * views that initViews creates, so it must run after initViews. The two toolbar images open a
 * popup menu that depends on the user's auth value, and a search screen.
 */
package cn.ixvazo.activity.homePage.technology;

import android.content.Intent;
import android.os.Bundle;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentManager;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import cn.ixvazo.MyApplication;
import cn.ixvazo.R;
import cn.ixvazo.activity.homePage.SearchActivity;
import cn.ixvazo.activity.login.LoginActvity;
import cn.ixvazo.activity.mine.mytechnology.MyTechnologyActivity;
import cn.ixvazo.activity.mine.mytechnology.MyTechnologyCollectActivity;
import cn.ixvazo.common.base.BaseActivity;
import cn.ixvazo.model.BasePopUpWindowModel;

import java.util.ArrayList;
import java.util.List;

public class TechnologyNewActivity extends BaseActivity{

	/*================================ 自定义变量 ============================*/
	private MyApplication 		m_application;
	private TextView            m_textServer;               // 需求文本
	private TextView            m_textNeed;                 // 供应文本
	private TextView            m_textDevice;               // 设备文本
	private ImageView           m_lineNeed;                 // 供应线条
	private ImageView           m_lineServer;               // 需求线条
	private ImageView           m_lineDevice;               // 设备线条
	private LinearLayout        m_layoutNeed;               // 供应
	private LinearLayout        m_layoutServer;             // 需求
	private LinearLayout        m_layoutDevice;             // 设备转让
	private ViewPager           m_viewpager;                // 分页
	/**
	 * Page order is 0 supply, 1 requirement, 2 equipment; the adapter serves these exact instances
	 * by index.
	 */
	private List<Fragment>      listFragment = new ArrayList<Fragment>();
	/**
	 * Holds the launching Intent's "type" extra, which is null if the extra is absent, and is
	 * passed unchanged to every fragment.
	 */
	private String              m_szType = "";
	/*================================ 基类函数 ============================*/
	@Override
	public int getMainLayout()
	{
		return R.layout.activity_technology;
	}

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
	}

	@Override
	protected void onSaveInstanceState(Bundle outState){
	}

	@Override
	protected void initVariables()
	{
		m_application = (MyApplication) getApplication();
	}

	@Override
	protected void initViews(Bundle savedInstanceState)
	{
		m_szType = getIntent().getStringExtra("type");
		setTitle("技术转移");
		setShowRight1Image(true);
		setShowRight2Image(true);
		setResourceRight2Image(R.mipmap.icon_search);
		updateSuccessView();

		m_textServer = findViewById(R.id.text_server);
		m_textNeed = findViewById(R.id.text_need);
		m_textDevice = findViewById(R.id.text_device);
		
		m_lineServer = findViewById(R.id.line_server);
		m_lineNeed = findViewById(R.id.line_need);
		m_lineDevice = findViewById(R.id.line_device);
		m_viewpager = getViewById(R.id.m_viewpager);
		
		m_layoutServer = findViewById(R.id.layout_server);
		m_layoutServer.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				// Index 1 is the requirement fragment in listFragment, matching the header
				// highlighted for position 1 in setPageSelected.
				m_viewpager.setCurrentItem(1);
			}
		});
		m_layoutNeed = findViewById(R.id.layout_need);
		m_layoutNeed.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_viewpager.setCurrentItem(0);
			}
		});
		m_layoutDevice = findViewById(R.id.layout_device);
		m_layoutDevice.setOnClickListener(new View.OnClickListener() {
			@Override
			public void onClick(View v) {
				m_viewpager.setCurrentItem(2);
			}
		});
		
		//绑定Fragment
		
		Fragment m_fragmentSupply = new TechnologySupplyFragment();
		// Each fragment gets its own Bundle because setArguments keeps the Bundle it is given.
		Bundle bundle = new Bundle();
		bundle.putString("type", m_szType);
		m_fragmentSupply.setArguments(bundle);
		listFragment.add(m_fragmentSupply);
		
		Fragment m_fragmentRequirement = new TechnologyRequrieFragment();
		Bundle bundle1 = new Bundle();
		bundle1.putString("type", m_szType);
		m_fragmentRequirement.setArguments(bundle1);
		listFragment.add(m_fragmentRequirement);
		
		Fragment m_fragmentEquipment = new EquipmentFragment();
		Bundle bundle2 = new Bundle();
		bundle2.putString("type", m_szType);
		m_fragmentEquipment.setArguments(bundle2);
		listFragment.add(m_fragmentEquipment);
		
		//滑动监听
		m_viewpager.setOnPageChangeListener(new MyOnPageChangeListener());
		m_viewpager.setAdapter(new MyFragmentPagerAdapter(getSupportFragmentManager()));
	}

	@Override
	protected void loadData()
	{
		// performClick calls setCurrentItem(0). If the pager is already on page 0 no page change
		// is reported, so setPageSelected(0) is called directly to colour the first header.
		m_layoutNeed.performClick();
		setPageSelected(0);
	}

	@Override
	public void action_Right1Image(View view)
	{
		List<BasePopUpWindowModel> listData = new ArrayList<BasePopUpWindowModel>();
		// Users with auth 1 get two entries, "发布" then "我的收藏"; all others get only "我的收藏". The
		// meaning of position 0 therefore depends on auth.
		if (m_application.GetLocalUserInfo().m_usAuth == 1)
		{
			BasePopUpWindowModel model1 = new BasePopUpWindowModel();
			model1.m_nId = R.mipmap.icon_pop_release;
			model1.m_szName = "发布";
			listData.add(model1);
		}

		BasePopUpWindowModel model2 = new BasePopUpWindowModel();
		model2.m_nId = R.mipmap.icon_pop_save;
		model2.m_szName = "我的收藏";
		listData.add(model2);


		this.ShowPopupWindow(view, listData, new AdapterView.OnItemClickListener()
		{
			@Override
			public void onItemClick(AdapterView<?> parent, View view, int position, long id)
			{
				// Login is checked when an entry is tapped, not when the menu is built, so a
				// logged-out user is sent to login whichever entry is chosen.
				if (m_application.IsLogin())
				{
					switch (position)
					{
						case 0:
						{
							// Auth is checked again to decode position 0: with auth 1 it is the
							// publish entry and opens MyTechnologyActivity; otherwise it is the
							// only entry, the favourites one.
							if (m_application.GetLocalUserInfo().m_usAuth == 1)
							{
								jumpActivity(new Intent(TechnologyNewActivity.this, MyTechnologyActivity.class));
							}
							else
							{
								jumpActivity(new Intent(TechnologyNewActivity.this, MyTechnologyCollectActivity.class));
							}
							break;
						}

						// Position 1 exists only in the two-entry menu, so it is always the
						// favourites entry.
						case 1:
							jumpActivity(new Intent(TechnologyNewActivity.this, MyTechnologyCollectActivity.class));
							break;

						default:
							break;
					}
				}
				else
				{
					jumpActivity(new Intent(TechnologyNewActivity.this, LoginActvity.class));
				}
			}
		});
	}

	@Override
	public void action_Right2Image(View v)
	{
			Intent intent = new Intent(this, SearchActivity.class);
			// The extra is an int here, unlike the String "type" extra this activity reads.
			intent.putExtra("type", 2);
			startActivity(intent);
			overridePendingTransition(R.anim.in_from_bottom, R.anim.out_to_top);
	}

	/*------------------------------- 滑动事件 ---------------------------------------*/
	class MyOnPageChangeListener implements ViewPager.OnPageChangeListener {

		public void onPageScrollStateChanged(int state) {

		}

		public void onPageScrolled(int position, float positionOffset, int positionOffsetPixels) {

		}

		@Override
		public void onPageSelected(int position) {
			setPageSelected(position);
		}
	}
	
	/**
	 * All three headers are first reset to grey with an invisible line, then only the header for
	 * the position is turned red. A position outside 0–2 leaves every header unselected.
	 */
	private void setPageSelected(int position){
		m_textServer.setSelected(false);
		m_textServer.setTextColor(getResources().getColor(R.color.tvc6));
		m_lineServer.setVisibility(View.INVISIBLE);
		// The line colour is set even while the line is hidden, so it is already red when made
		// visible.
		m_lineServer.setBackgroundColor(getResources().getColor(R.color.red));
		
		m_textNeed.setSelected(false);
		m_textNeed.setTextColor(getResources().getColor(R.color.tvc6));
		m_lineNeed.setVisibility(View.INVISIBLE);
		m_lineNeed.setBackgroundColor(getResources().getColor(R.color.red));
		
		m_textDevice.setSelected(false);
		m_textDevice.setTextColor(getResources().getColor(R.color.tvc6));
		m_lineDevice.setVisibility(View.INVISIBLE);
		m_lineDevice.setBackgroundColor(getResources().getColor(R.color.red));
		
		if(1==position){
			m_textServer.setSelected(true);
			m_textServer.setTextColor(getResources().getColor(R.color.red));
			m_lineServer.setVisibility(View.VISIBLE);
			m_lineServer.setBackgroundColor(getResources().getColor(R.color.red));
		}else if (0 == position) {
			m_textNeed.setSelected(true);
			m_textNeed.setTextColor(getResources().getColor(R.color.red));
			m_lineNeed.setVisibility(View.VISIBLE);
			m_lineNeed.setBackgroundColor(getResources().getColor(R.color.red));
		}else if (2 == position){
			m_textDevice.setSelected(true);
			m_textDevice.setTextColor(getResources().getColor(R.color.red));
			m_lineDevice.setVisibility(View.VISIBLE);
			m_lineDevice.setBackgroundColor(getResources().getColor(R.color.red));
		}
	}


	//自定义适配器
	public class MyFragmentPagerAdapter extends FragmentPagerAdapter {
		public MyFragmentPagerAdapter(FragmentManager fm) {
			super(fm);
		}

		@Override
		public Fragment getItem(int position) {
			// FragmentPagerAdapter calls getItem only for a position whose fragment is not yet
			// attached in the manager, so the pre-built instances are reused.
			return listFragment.get(position);
		}
		
		@Override
		public int getCount() {
			return listFragment.size();
		}
	}
}
