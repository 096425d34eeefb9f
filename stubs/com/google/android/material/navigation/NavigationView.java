// Stand-in for the Material NavigationView: shows its header layout and one row per item of its
// menu (app:headerLayout and app:menu); choosing a row runs the item's action, such as its
// android:onClick handler.
package com.google.android.material.navigation;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.Menu;
import android.view.MenuInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.PopupMenu;
import android.widget.TextView;

import java.util.ArrayList;
import java.util.List;

public class NavigationView extends LinearLayout {
    private final Menu menu;
    private final List<View> headers = new ArrayList<>();
    private final LinearLayout rows;

    public NavigationView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
        menu = new PopupMenu(context, this).getMenu();
        // A null attrs throws NullPointerException here, but Material's NavigationView accepts
        // null.
        for (int i = 0; i < attrs.getAttributeCount(); i++) {
            int resId = attrs.getAttributeResourceValue(i, 0);
            if (attrs.getAttributeName(i).equals("headerLayout")) {
                View header = LayoutInflater.from(context).inflate(resId, this, false);
                headers.add(header);
                addView(header);
            } else if (attrs.getAttributeName(i).equals("menu")) {
                new MenuInflater(context).inflate(resId, menu);
            }
        }
        rows = new LinearLayout(context);
        rows.setOrientation(VERTICAL);
        addView(rows);
        showItems();
    }

    public Menu getMenu() {
        return menu;
    }

    public View getHeaderView(int index) {
        // An index past the headers throws IndexOutOfBoundsException here, but Material's lookup
        // gives null.
        return headers.get(index);
    }

    @Override
    public void setVisibility(int visibility) {
        if (visibility == VISIBLE) {
            showItems();
        }
        super.setVisibility(visibility);
    }

    // Rows are rebuilt each time the view is shown, so changed titles appear.
    private void showItems() {
        rows.removeAllViews();
        for (int i = 0; i < menu.size(); i++) {
            final MenuItem item = menu.getItem(i);
            TextView row = new TextView(getContext());
            row.setText(item.getTitle());
            row.setPadding(24, 24, 24, 24);
            row.setOnClickListener(v -> menu.performIdentifierAction(item.getItemId(), 0));
            rows.addView(row);
        }
    }
}
