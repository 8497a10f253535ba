/*
 * Runs the main screen: a toolbar with a navigation drawer whose items swap fragments into one
 * container. onCreate sets up the drawer, constructs a LessonDataLoader, creates the data folder
 * on external storage and shows the all-lessons fragment by default. The drawer listener either
 * replaces the fragment or, for share, opens this app's store page, and then closes the drawer.
 * Back closes an open drawer before leaving the activity.
 */
package fenvovex.learnenglishvialistening.activity;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.support.design.widget.NavigationView;
import android.support.v4.app.Fragment;
import android.support.v4.widget.DrawerLayout;
import android.support.v7.app.ActionBarDrawerToggle;
import android.support.v7.app.AppCompatActivity;
import android.support.v7.widget.Toolbar;
import android.util.Log;
import android.view.Gravity;
import android.view.Menu;
import android.view.MenuItem;

import java.io.File;

import fenvovex.learnenglishvialistening.R;
import fenvovex.learnenglishvialistening.ads.AdManager;
import fenvovex.learnenglishvialistening.database.LessonDataLoader;
import fenvovex.learnenglishvialistening.fragment.AllLessonFragment;
import fenvovex.learnenglishvialistening.fragment.FavoriteLessonFragment;
import fenvovex.learnenglishvialistening.fragment.InfoFragment;

public class MainActivity extends AppCompatActivity implements NavigationView.OnNavigationItemSelectedListener {

    DrawerLayout drawerLayout;
    NavigationView navigationView;
    ActionBarDrawerToggle drawerToggle;
    Toolbar toolbar;
    String dataDirectory = "/sdcard/LearnEnglishViaListening/";

    @Override
    public boolean onNavigationItemSelected(MenuItem menuItem){

        int id = menuItem.getItemId();

        // Each fragment item creates a new instance, and replace swaps it into rlContentMain in
        // place of the one shown before.
        Fragment fragment = null;

        if (id == R.id.nav_all_lesson) {
            fragment = new AllLessonFragment();
        } else if (id == R.id.nav_favorite_lesson) {
            fragment = new FavoriteLessonFragment();
        } else if (id == R.id.nav_share) {
            Intent intent = new Intent(Intent.ACTION_VIEW);
            // The market URI with this package name asks the store app to show this app's page.
            intent.setData(Uri.parse("market://details?id=" + getPackageName()));
            startActivity(intent);
        } else if (id == R.id.nav_info) {
            fragment = new InfoFragment();
        }

        if(fragment != null){
            getSupportFragmentManager().beginTransaction().replace(R.id.rlContentMain, fragment).commit();
        } else {
            Log.e("MainActivity", "Error in creating fragment");
        }

        DrawerLayout drawer = (DrawerLayout) findViewById(R.id.drawer_layout);
        // The drawer is closed and true is returned for every item, so the tapped item is shown as
        // selected.
        drawer.closeDrawer(Gravity.START);
        return true;
    }

    public void setupDrawer(){
        toolbar = (Toolbar) findViewById(R.id.toolbar);
        setSupportActionBar(toolbar);

        drawerLayout = (DrawerLayout) findViewById(R.id.drawer_layout);

        // The toggle ties the drawer to the toolbar's navigation icon, and syncState matches that
        // icon to the drawer's current open or closed state.
        drawerToggle = new ActionBarDrawerToggle(this, drawerLayout, toolbar, R.string.navigation_drawer_open, R.string.navigation_drawer_close);
        drawerLayout.setDrawerListener(drawerToggle);
        drawerToggle.syncState();

        navigationView = (NavigationView) findViewById(R.id.nav_view);
        navigationView.setNavigationItemSelectedListener(this);
    }

    protected void showDefaultFragment() {
        AllLessonFragment fragment = new AllLessonFragment();
        getSupportFragmentManager().beginTransaction().replace(R.id.rlContentMain, fragment).commit();
    }

    /**
     * mkdir creates only the last folder, so the parent must already exist; its result is not
     * checked.
     */
    public void createDataDirectory(){
        File file = new File(dataDirectory);
        if(!file.exists()){
            file.mkdir();
        }
    }

    @Override
    public void onBackPressed(){
        // Back first closes an open drawer and only otherwise leaves the activity.
        DrawerLayout layout = (DrawerLayout) findViewById(R.id.drawer_layout);

        if(layout.isDrawerOpen(Gravity.START))
            layout.closeDrawer(Gravity.START);
        else
            super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState){
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);
        setupDrawer();
        // The loader is built for what its constructor does; the instance itself is not kept.
        new LessonDataLoader(this);
        createDataDirectory();
        // The default fragment is put in place on every creation, including when the activity is
        // recreated.
        showDefaultFragment();

        AdManager.showBannerAd(this);
    }

    @Override
    public boolean onCreateOptionsMenu(Menu menu){
        getMenuInflater().inflate(R.menu.main, menu);

        return true;
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item){
        item.getItemId();

        return super.onOptionsItemSelected(item);
    }
}
