/*
 * Returns from the current screen to the measures list when the toolbar button is clicked. It
 * hides the keyboard, resets the action bar title, unlocks the drawer and restores its indicator,
 * removes its own button from the toolbar, and swaps a new MeasuresFragment into the npmap
 * container. It writes MainActivity's static currentDisplay, which other screens share.
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.view.View;
import android.widget.Button;

import androidx.appcompat.widget.Toolbar;
import androidx.fragment.app.Fragment;
import androidx.fragment.app.FragmentTransaction;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.Utils;

class BackToMapListener implements View.OnClickListener{

    final MeasureMenuListener owner;
    final androidx.appcompat.app.ActionBarDrawerToggle activity;
    final Toolbar toolbar;
    final Button button;

    BackToMapListener(MeasureMenuListener owner, androidx.appcompat.app.ActionBarDrawerToggle activity, Toolbar toolbar, Button button){
        this.owner = owner;
        this.activity = activity;
        this.toolbar = toolbar;
        this.button = button;
    }

    @Override
    public void onClick(View v) {

        Logger.log("LoadMeasuresFragmentswitch back to previous case!!!!!");
        Utils.hideKeyboard(owner.holder.fragment.d());
        ((androidx.appcompat.app.AppCompatActivity) owner.holder.fragment.d()).getSupportActionBar().setTitle(R.string.get_mesaures);
        // Mode 0 is DrawerLayout.LOCK_MODE_UNLOCKED, so the drawer can be swiped open again.
        MainActivity.drawer.setDrawerLockMode(0);
        activity.setDrawerIndicatorEnabled(true);
        // Resource id 0 sets the up indicator back to the theme default.
        activity.setHomeAsUpIndicator(0);
        toolbar.removeView(button);
        Fragment newFragment = new MeasuresFragment();
        FragmentTransaction transaction = owner.holder.fragment.p().beginTransaction();
        // The detach is in the same transaction as the replace, so both take effect together on
        // commit.
        transaction.detach(owner.holder.fragment.owner);
        transaction.replace(R.id.npmap, newFragment);
        transaction.commit();
        // This is set before invalidateOptionsMenu, so a menu rebuild that reads it sees
        // "measures".
        MainActivity.currentDisplay = "measures";
        owner.holder.fragment.d().invalidateOptionsMenu();
    }
}
