package cn.ixvazo.activity.homePage.technology;

import android.support.v4.app.Fragment;

/** Its content is not part of this code. */
public class EquipmentFragment extends Fragment {
}
