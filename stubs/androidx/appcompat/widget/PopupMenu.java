// Stand-in for the AndroidX PopupMenu, on the framework's android.widget.PopupMenu.
package androidx.appcompat.widget;

import android.content.Context;
import android.view.View;

public class PopupMenu extends android.widget.PopupMenu {

    public PopupMenu(Context context, View anchor) {
        super(context, anchor);
    }

    public interface OnMenuItemClickListener extends android.widget.PopupMenu.OnMenuItemClickListener {
    }
}
