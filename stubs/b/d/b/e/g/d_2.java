// Stand-in for Material BottomSheetDialog (obfuscated name b.d.b.e.g.d_2): a full-window dialog whose
// content sits at the bottom in a FrameLayout with id design_bottom_sheet; a tap outside cancels.
package b.d.b.e.g;

import android.app.Dialog;
import android.content.Context;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.widget.FrameLayout;

import app.translate.translator.R;

public class d_2 extends Dialog {

    private FrameLayout root;
    private FrameLayout sheet;

    public d_2(Context context) {
        super(context);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
    }

    @Override
    public void setContentView(int layoutResID) {
        wrap(getLayoutInflater().inflate(layoutResID, sheet(), false));
    }

    private FrameLayout sheet() {
        if (sheet == null) {
            Context context = getContext();
            root = new FrameLayout(context);
            sheet = new FrameLayout(context);
            sheet.setId(R.id.design_bottom_sheet);
            // Taps on the sheet stay there; taps on the rest of the window are outside.
            sheet.setClickable(true);
            root.addView(sheet, new FrameLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL));
            root.setOnClickListener(v -> {
                if (isShowing()) {
                    cancel();
                }
            });
        }
        return sheet;
    }

    private void wrap(View view) {
        FrameLayout sheet = sheet();
        sheet.removeAllViews();
        sheet.addView(view);
        super.setContentView(root, new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.MATCH_PARENT));
        // After the content is set, the window fills the screen so the sheet can sit at its bottom.
        Window window = getWindow();
        if (window != null) {
            window.setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        }
    }
}
