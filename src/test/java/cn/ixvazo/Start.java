/*
 * Launches the activity under Robolectric through setup(), which runs it through create, start and
 * resume, then reads back its title, the three header views and the first three pager pages;
 * nothing is asserted, so it serves as a manual probe.
 */
package cn.ixvazo;

import android.content.Intent;
import android.support.v4.app.FragmentPagerAdapter;
import android.support.v4.view.ViewPager;
import android.widget.TextView;

import cn.ixvazo.activity.homePage.technology.TechnologyNewActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/** Starts the screen as Android would, with the "type" extra from -Dtype, and prints what it shows. */
@RunWith(RobolectricTestRunner.class)
public class Start {

	@Test
	public void start()
	{
		Intent intent = new Intent(RuntimeEnvironment.getApplication(), TechnologyNewActivity.class)
				.putExtra("type", System.getProperty("type"));
		TechnologyNewActivity activity = Robolectric.buildActivity(TechnologyNewActivity.class, intent).setup().get();
		System.out.println("title: " + activity.getTitle());
		for (int id : new int[] { R.id.text_need, R.id.text_server, R.id.text_device }) {
			TextView text = activity.findViewById(id);
			System.out.println("header: " + text.getText() + (text.isSelected() ? " (lit)" : ""));
		}
		FragmentPagerAdapter adapter = (FragmentPagerAdapter) ((ViewPager) activity.findViewById(R.id.m_viewpager)).getAdapter();
		for (int i = 0; i < 3; i++) {
			// Printing each page's type argument shows whether the extra reached the fragments.
			System.out.println("page " + i + ": " + adapter.getItem(i).getClass().getSimpleName() + ", type " + adapter.getItem(i).getArguments().getString("type"));
		}
	}
}
