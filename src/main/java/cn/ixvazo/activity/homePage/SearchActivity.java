package cn.ixvazo.activity.homePage;

import android.app.Activity;

/** Its content is not part of this code. */
public class SearchActivity extends Activity {
}
