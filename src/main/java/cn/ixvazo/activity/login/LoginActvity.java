package cn.ixvazo.activity.login;

import android.app.Activity;

/** Its content is not part of this code. */
public class LoginActvity extends Activity {
}
