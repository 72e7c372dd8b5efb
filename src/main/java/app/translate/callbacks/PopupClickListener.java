/*
 * Shows the action popup under the service's text view, half the screen wide, and stores it in
 * service.popupWindow. Its copy, share and open buttons get listeners that act on
 * service.currentText and then hide the popup. PopupDismissListener clears the stored window again
 * when it closes.
 */
package app.translate.callbacks;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.PopupWindow;

import app.translate.engine.DisplayUtils;
import app.translate.translator.R;
import app.translate.translator.watcherService;

public class PopupClickListener implements View.OnClickListener {
    public final watcherService service;
    @Override
    public void onClick(View v) {
        // The y offset counts from the anchor's bottom, so minus the view height plus 50 puts the
        // popup's top 50 px below the text view's top.
        int popupY = -service.textView.getHeight() + 50;
        // Text near the bottom of the screen: move the popup further up
        if (service.textHolder.getY() > DisplayUtils.height*0.7){
            popupY -= (int) (DisplayUtils.height*0.24);
        }
        // Centres the half-screen popup on the text view; an 800 px text view on a 1080 px screen
        // gives 400 - 270 = 130.
        final int popupX = service.textView.getWidth() / 2 - (DisplayUtils.width / 2) / 2;
        service.popupWidth = DisplayUtils.width / 2;
        LayoutInflater layoutInflater
                    = (LayoutInflater) service.getApplicationContext()
                        .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        View popupView = layoutInflater.inflate(R.layout.popup, null);
        service.popupWindow = new PopupWindow(popupView,
                service.popupWidth, ViewGroup.LayoutParams.WRAP_CONTENT, true);
        service.popupWindow.showAsDropDown(service.textView, popupX, popupY);
        service.popupWindow.setOnDismissListener(new PopupDismissListener(service));
        popupView.findViewById(R.id.copy).setOnClickListener(new CopyClickListener(service));
        popupView.findViewById(R.id.share).setOnClickListener(new ShareClickListener(service));
        popupView.findViewById(R.id.open).setOnClickListener(new OpenAppClickListener(service));
    }

    public PopupClickListener(watcherService service) {
        this.service = service;
    }
}
