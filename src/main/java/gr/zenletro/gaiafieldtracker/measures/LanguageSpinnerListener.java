/*
 * Handles a choice in the language spinner. It maps the chosen position to a two-letter language
 * code and switches the app's resource locale to it. It then retitles four navigation drawer
 * entries so they load their strings in the new locale. The code is recorded both in
 * Settings2.language and in the stored preference "langSelected".
 */
package gr.zenletro.gaiafieldtracker.measures;

import android.content.res.Resources;
import android.util.DisplayMetrics;
import android.view.Menu;
import android.view.MenuItem;
import android.view.View;
import android.widget.AdapterView;
import android.widget.Spinner;

import com.google.android.material.navigation.NavigationView;

import gr.zenletro.gaiafieldtracker.common.logging.Logger;

import gr.zenletro.gaiafieldtracker.MainActivity;
import gr.zenletro.gaiafieldtracker.R;
import gr.zenletro.gaiafieldtracker.common.PreferenceStore;
import gr.zenletro.gaiafieldtracker.common.Settings2;

import java.util.Locale;

/**
 * The spinner is read only for logging, and the view supplies both the Resources and the Context
 * for the preference store.
 */
class LanguageSpinnerListener implements AdapterView.OnItemSelectedListener {
        final Spinner spinner;
        final View view;
        final OptionsFragment owner;
        LanguageSpinnerListener(OptionsFragment objt,Spinner spinner,View vw) {
        this.owner = objt;
        this.spinner = spinner;
        this.view=vw;
        }

        @Override
        public void onItemSelected(AdapterView<?> parent, View v, int posn, long id) {
        String spinnerText=spinner.getSelectedItem().toString();
        Logger.log("OptionsFragmentthis is the text displayed on spinner: "+spinnerText);
        Logger.log("OptionsFragmentthis is the position on spinner: "+posn);
        // Positions 0 to 4 map to el, en, nl, es and de in that order, so position 2 gives "nl".
        // Any other position leaves the code empty, and that empty code is still applied and
        // stored below.
        String language_code="";
        if (posn==0){
            language_code = "el";
        }else if (posn==1){
            language_code = "en";
        }else if (posn==2){
            language_code = "nl";
        }else if (posn==3){
            language_code = "es";
        }else if (posn==4){
            language_code = "de";
        }
        Logger.log("OptionsFragmentlanguage_code====="+language_code);
        Resources res = view.getResources();
        // Change locale settings in the app.
        DisplayMetrics dm = res.getDisplayMetrics();
        android.content.res.Configuration conf = res.getConfiguration();
        conf.setLocale(new Locale(language_code.toLowerCase()));
        // updateConfiguration changes the shared Resources, so strings looked up afterwards
        // resolve in the new locale, including the menu titles set next. Views already showing
        // text keep it until they set it again.
        res.updateConfiguration(conf, dm);
        //Change names on menu items
        NavigationView navView=(NavigationView)MainActivity.drawer.findViewById(R.id.nav_view);
        Menu naMenu=navView.getMenu();
        MenuItem nav_maps=naMenu.findItem(R.id.nav_map);
        nav_maps.setTitle(R.string.menu_maps);
        MenuItem get_measures=naMenu.findItem(R.id.get_mesaures);
        get_measures.setTitle(R.string.menu_measures);
        MenuItem get_settings=naMenu.findItem(R.id.map_settings);
        get_settings.setTitle(R.string.menu_settings);
        MenuItem get_coords=naMenu.findItem(R.id.trans_coords);
        get_coords.setTitle(R.string.menu_coords);

        // The static Settings2.language holds the choice for this run, while the preference keeps
        // it across launches.
        Settings2.language=language_code;

        PreferenceStore.getInstance(view.getContext()).setSetting("langSelected",language_code);
        Logger.log("OptionsFragmentsetting language to prefs===="+Settings2.language);

        }

        @Override
        public void onNothingSelected(AdapterView<?> parent) {
        }
        }
