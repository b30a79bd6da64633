package cn.ixvazo.activity.mine.mytechnology;

import android.app.Activity;

/** Its content is not part of this code. */
public class MyTechnologyCollectActivity extends Activity {
}
