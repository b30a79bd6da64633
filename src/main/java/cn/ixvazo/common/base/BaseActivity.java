/*
 * Base screen: onCreate sets the shared base layout, routes taps on the two right images to
 * overridable handlers, inflates the subclass layout into base_content, then calls initVariables,
 * initViews and loadData in that order. The title and image setters touch base-layout views, so
 * they need onCreate to have run first.
 */
package cn.ixvazo.common.base;

import android.content.Intent;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.os.Bundle;
import android.support.v4.app.FragmentActivity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.ArrayAdapter;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import cn.ixvazo.R;
import cn.ixvazo.model.BasePopUpWindowModel;

import java.util.List;

/**
 * A title bar (title, right 1 and right 2 images) above the content of getMainLayout(), which
 * stays hidden until updateSuccessView().
 */
public abstract class BaseActivity extends FragmentActivity {

	public abstract int getMainLayout();

	protected abstract void initVariables();

	protected abstract void initViews(Bundle savedInstanceState);

	protected abstract void loadData();

	@Override
	protected void onCreate(Bundle savedInstanceState)
	{
		super.onCreate(savedInstanceState);
		setContentView(R.layout.activity_base);
		// Method references dispatch virtually, so a subclass overriding these handlers gets the
		// taps; the defaults do nothing.
		findViewById(R.id.base_right1).setOnClickListener(this::action_Right1Image);
		findViewById(R.id.base_right2).setOnClickListener(this::action_Right2Image);
		// Passing base_content as root attaches the inflated layout to it, and doing this before
		// initViews lets subclasses find their own views.
		getLayoutInflater().inflate(getMainLayout(), (ViewGroup) findViewById(R.id.base_content));
		initVariables();
		initViews(savedInstanceState);
		loadData();
	}

	@Override
	public void setTitle(CharSequence title)
	{
		super.setTitle(title);
		((TextView) findViewById(R.id.base_title)).setText(title);
	}

	public void setShowRight1Image(boolean show)
	{
		// GONE, unlike INVISIBLE, also gives the image's space back to the bar.
		findViewById(R.id.base_right1).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setShowRight2Image(boolean show)
	{
		findViewById(R.id.base_right2).setVisibility(show ? View.VISIBLE : View.GONE);
	}

	public void setResourceRight2Image(int resId)
	{
		((ImageView) findViewById(R.id.base_right2)).setImageResource(resId);
	}

	public void action_Right1Image(View view)
	{
	}

	public void action_Right2Image(View view)
	{
	}

	public void updateSuccessView()
	{
		findViewById(R.id.base_content).setVisibility(View.VISIBLE);
	}

	/**
	 * The return type is inferred from the caller's assignment, so no cast is written; a
	 * mismatched type fails with ClassCastException there.
	 */
	public <T extends View> T getViewById(int id)
	{
		return findViewById(id);
	}

	public void jumpActivity(Intent intent)
	{
		startActivity(intent);
	}

	/** Lists each entry's icon and name under the anchor; a choice closes it and goes on to the listener. */
	public void ShowPopupWindow(View anchor, List<BasePopUpWindowModel> listData, AdapterView.OnItemClickListener listener)
	{
		ListView listView = new ListView(this);
		PopupWindow popupWindow = new PopupWindow(listView, ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT, true);
		listView.setAdapter(new ArrayAdapter<BasePopUpWindowModel>(this, android.R.layout.simple_list_item_1, listData) {
			@Override
			public View getView(int position, View convertView, ViewGroup parent) {
				TextView textView = (TextView) super.getView(position, convertView, parent);
				textView.setText(getItem(position).m_szName);
				// m_nId is a drawable resource shown left of the name; 0 leaves the other sides
				// empty.
				textView.setCompoundDrawablesWithIntrinsicBounds(getItem(position).m_nId, 0, 0, 0);
				return textView;
			}
		});
		listView.setOnItemClickListener((parent, view, position, id) -> {
			// Dismissing first means the popup is closed even when the listener starts another
			// activity.
			popupWindow.dismiss();
			listener.onItemClick(parent, view, position, id);
		});
		popupWindow.setBackgroundDrawable(new ColorDrawable(Color.WHITE));
		popupWindow.showAsDropDown(anchor);
	}
}
