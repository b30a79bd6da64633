/*
 * Robolectric tests for TechnologyNewActivity: start() launches it with type "t1", assertLit
 * checks which header is highlighted, and chooseFromMenu drives the right-1 popup for a chosen
 * user. They cover the title bar, pager pages and arguments, header taps and swipes, menu entries
 * and targets, and the search launch.
 */
package cn.ixvazo.activity.homePage.technology;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.view.View;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixvazo.MyApplication;
import cn.ixvazo.R;
import cn.ixvazo.activity.homePage.SearchActivity;
import cn.ixvazo.activity.login.LoginActvity;
import cn.ixvazo.activity.mine.mytechnology.MyTechnologyActivity;
import cn.ixvazo.activity.mine.mytechnology.MyTechnologyCollectActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

@RunWith(RobolectricTestRunner.class)
public class TechnologyNewActivityTest {

	/**
	 * TEXTS and LINES are parallel: index i is header i in both, and matches pager page i.
	 */
	private static final int[] TEXTS = { R.id.text_need, R.id.text_server, R.id.text_device };
	private static final int[] LINES = { R.id.line_need, R.id.line_server, R.id.line_device };

	private TechnologyNewActivity start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnologyNewActivity.class).putExtra("type", "t1");
		// setup() runs create, start and resume, so onCreate's views and pager exist before any
		// assertion.
		return Robolectric.buildActivity(TechnologyNewActivity.class, intent).setup().get();
	}

	/**
	 * For page p, header p must be selected, red and with a visible line, the others unselected,
	 * tvc6 and with INVISIBLE lines; a page outside 0 to 2 expects none lit.
	 */
	private void assertLit(TechnologyNewActivity activity, int page)
	{
		for (int i = 0; i < 3; i++) {
			TextView text = activity.findViewById(TEXTS[i]);
			assertEquals(i == page, text.isSelected());
			assertEquals(activity.getResources().getColor(i == page ? R.color.red : R.color.tvc6), text.getCurrentTextColor());
			assertEquals(i == page ? View.VISIBLE : View.INVISIBLE, activity.findViewById(LINES[i]).getVisibility());
		}
	}

	@Test
	public void opensWithTitlePagesAndNeedLit()
	{
		TechnologyNewActivity activity = start();
		assertEquals("技术转移", ((TextView) activity.findViewById(R.id.base_title)).getText().toString());
		assertTrue(activity.findViewById(R.id.base_right1).isShown() && activity.findViewById(R.id.base_right2).isShown());
		ViewPager pager = activity.findViewById(R.id.m_viewpager);
		// isShown() needs every ancestor, base_content included, to be visible.
		assertTrue(pager.isShown());
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) pager.getAdapter();
		Class<?>[] pages = { TechnologySupplyFragment.class, TechnologyRequrieFragment.class, EquipmentFragment.class };
		assertEquals(3, adapter.getCount());
		for (int i = 0; i < 3; i++) {
			assertEquals(pages[i], adapter.getItem(i).getClass());
			assertEquals("t1", adapter.getItem(i).getArguments().getString("type"));
		}
		assertLit(activity, 0);
	}

	@Test
	public void headerTapAndSwipeMoveThePageAndHighlight()
	{
		TechnologyNewActivity activity = start();
		ViewPager pager = activity.findViewById(R.id.m_viewpager);
		int[] layouts = { R.id.layout_need, R.id.layout_server, R.id.layout_device };
		// Going 2, 1, 0 makes every tap change page, starting away from the initial page 0.
		for (int page : new int[] { 2, 1, 0 }) {
			activity.findViewById(layouts[page]).performClick();
			assertEquals(page, pager.getCurrentItem());
			assertLit(activity, page);
		}
		// Setting the page directly must also move the highlight, so it follows page changes
		// rather than only header taps.
		pager.setCurrentItem(1);
		assertLit(activity, 1);
	}

	/** Taps the menu as the given user, checks the names it lists and chooses the entry at position. */
	private void chooseFromMenu(int auth, int userId, String[] names, int position, Class<?> opened)
	{
		TechnologyNewActivity activity = start();
		MyApplication application = (MyApplication) activity.getApplication();
		// The user is set after start(), so the menu entries must be worked out at tap time.
		application.GetLocalUserInfo().m_usAuth = (short) auth;
		application.GetLocalUserInfo().m_nUserId = userId;
		activity.findViewById(R.id.base_right1).performClick();
		PopupWindow popup = shadowOf(application).getLatestPopupWindow();
		ListView list = (ListView) popup.getContentView();
		assertEquals(names.length, list.getCount());
		for (int i = 0; i < names.length; i++) {
			assertEquals(names[i], ((TextView) list.getAdapter().getView(i, null, list)).getText().toString());
		}
		// The null view and an id equal to position reach the popup's item listener, which closes
		// the popup before forwarding.
		list.performItemClick(null, position, position);
		assertFalse(popup.isShowing());
		assertEquals(opened.getName(), shadowOf(activity).getNextStartedActivity().getComponent().getClassName());
	}

	@Test
	public void menuOpensPublishCollectOrLogin()
	{
		String[] both = { "发布", "我的收藏" };
		String[] collect = { "我的收藏" };
		// Auth 1 lists both entries and other auth values only the collection; user ID 0 sends any
		// choice to login, e.g. auth 1, user 0, position 1 opens LoginActvity instead of the
		// collection.
		chooseFromMenu(1, 7, both, 0, MyTechnologyActivity.class);
		chooseFromMenu(1, 7, both, 1, MyTechnologyCollectActivity.class);
		chooseFromMenu(2, 7, collect, 0, MyTechnologyCollectActivity.class);
		chooseFromMenu(1, 0, both, 1, LoginActvity.class);
		chooseFromMenu(0, 0, collect, 0, LoginActvity.class);
	}

	@Test
	public void searchOpensWithTypeTwoAndTransition()
	{
		TechnologyNewActivity activity = start();
		activity.findViewById(R.id.base_right2).performClick();
		Intent intent = shadowOf(activity).getNextStartedActivity();
		assertEquals(SearchActivity.class.getName(), intent.getComponent().getClassName());
		// The default 0 in getIntExtra means an absent or differently typed extra fails the check.
		assertEquals(2, intent.getIntExtra("type", 0));
		// Both animation ids come from the pending transition the activity requested on launch.
		assertEquals(R.anim.in_from_bottom, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
		assertEquals(R.anim.out_to_top, shadowOf(activity).getPendingTransitionExitAnimationResourceId());
	}
}
