/*
 * A dialog that differs from the base only in its positive button color, which is chosen from the
 * EMUI API level at runtime.
 */
package com.huawei.vrlab.ui.dialog;

import com.huawei.himovie.vrsdk.R;
import com.huawei.hvi.ability.util.HuaweiEmuiUtils;
import com.huawei.vrlab.dialog.base.CommonDialog;
import com.huawei.vrlab.dialog.bean.DialogBean;

public class ButtonColorDialog extends CommonDialog{
  public static ButtonColorDialog newInstance(DialogBean bean){
    final ButtonColorDialog alertDialog = new ButtonColorDialog();
    attachBean(alertDialog, bean);
    return alertDialog;
  }

  @Override
  public int getPositiveColor() {
    // Returns a color resource id, not a resolved color: the brand color on EMUI API level 16 or
    // later, and the delete-button text color otherwise.
    return HuaweiEmuiUtils.isEmuiApiLevelAtLeast16() ? R.color.A4_brand_color : R.color.del_btn_text_color;
  }
}
