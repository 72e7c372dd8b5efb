/*
 * Main screen with four tab views that swap the fragment shown in fragment_container_view. Each
 * tab switch dims every tab, highlights the chosen one, runs clearFragments and adds a new
 * fragment; the conversation and translator tabs require the LanguagesSet preference to be
 * non-zero. onCreate also fills the cached screen size, starts an ad consent request and opens the
 * screen translator tab. Intents carrying a text extra, whether the launch intent or one delivered
 * later, open the translator prefilled, and intentHandled stops onResume from handling the same
 * intent twice. Two back presses within a second end the process.
 */
package app.translate.translator;

import android.content.Intent;
import android.graphics.Point;
import android.os.Bundle;
import android.speech.RecognizerIntent;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.View;
import android.widget.Toast;

import app.home.ConversationFragment;
import app.home.BaseFragment;
import app.home.HomeFragment;
import app.home.SettingsFragment;
import app.home.TranslatorFragment;
import app.translate.callbacks.ConsentUpdateListener;
import app.translate.engine.DisplayUtils;
import app.translate.engine.Prefs;
import app.translate.engine.TextToSpeechHelper;

import com.google.ads.consent.ConsentForm;
import com.google.ads.consent.ConsentInformation;
import com.google.ads.consent.DebugGeography;

import h.b.c.j_2;
import h.n.b.a;
import h.n.b.b0;
import h.n.b.m_2;

import java.util.ArrayList;
import java.util.Arrays;

public class MainActivity extends j_2 {

    public ConsentForm consentForm;
    public b.d.b.d.a.b0.b_2 adLoader;
    public View settingsView;
    public View screenTranslatorView;
    public View conversationView;
    public View translatorView;

    public BaseFragment currentFragment;
    /**
     * handleIntentText sets this when it opens the translator; the next onResume clears it and
     * skips re-reading the intent, which is what happens right after onNewIntent.
     */
    public boolean intentHandled = false;
    public static final int defaultIndex = 0;
    /**
     * Starts at 0, so the first press always shows the prompt.
     */
    public long lastBackPressTime = 0;

    @Override
    public void onBackPressed()
    {
        // A second press within 1000 ms calls AppExit.killProcess(). For example, presses at 5000
        // and 5800 trigger it, while presses at 5000 and 6200 only prompt again.
        if ((lastBackPressTime + 1000 ) > System.currentTimeMillis())
        {
            AppExit.killProcess();
        }
        else
        {
            lastBackPressTime = System.currentTimeMillis();
            Toast.makeText( this, "Press again to exit", Toast.LENGTH_SHORT ).show();
        }

    }

    @Override
    public void onCreate(Bundle savedInstanceState)
    {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_main);

        TextToSpeechHelper textToSpeechHelper = TextToSpeechHelper.getInstance();
        // The size is cached only while a dimension is 0; once both are set, later creations keep
        // the first values even if the display changes.
        if ( DisplayUtils.width == 0 || DisplayUtils.height == 0 )
        {
            DisplayMetrics dm = getResources().getDisplayMetrics();
            Point size = new Point();
            DisplayUtils.width = dm.widthPixels;
            DisplayUtils.height = dm.heightPixels;
        }



        ConsentInformation consentInformation = ConsentInformation.e(this);
        String[] publisherIds = {getString(R.string.admob_publisher_id)};
        consentInformation.b("2D0898D6128286F48BD2D814F0EA0D35");

        consentInformation.j( DebugGeography.DEBUG_GEOGRAPHY_EEA );
        ConsentUpdateListener consentCallback = new ConsentUpdateListener( this );

        // Only the log message depends on g(); both branches go on to the same update request.
        if ( consentInformation.g() )
        {
            Log.i( "ConsentInformation", "This request is sent from a test device." );
        }
        else
        {
            String testDeviceId = consentInformation.d();
            // The StringBuilder size, the id's length plus 93, is only an initial capacity. For a
            // null id, String.valueOf gives "null", which makes it 97.
            Log.i( "ConsentInformation", new StringBuilder( String.valueOf( testDeviceId ).length() + 93 ).append( "Use ConsentInformation.getInstance(context).addTestDevice(\"" ).append( testDeviceId ).append( "\") to get test ads on this device." ).toString() );
        }
        // The request covers the single publisher id from admob_publisher_id and reports to
        // consentCallback, which holds this activity.
        ConsentInformation.ConsentInfoUpdateTask consentInfoUpdateTask = new ConsentInformation.ConsentInfoUpdateTask( "https://adservice.google.com/getconfig/pubvendors", consentInformation, Arrays.asList( publisherIds ), consentCallback );
        consentInfoUpdateTask.execute( new Void[0] );




        screenTranslatorView = findViewById(R.id.screenTranslator);
        translatorView = findViewById(R.id.translator);
        conversationView = findViewById(R.id.conversation);
        settingsView = findViewById(R.id.settings);


        screenTranslatorView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                showScreenTranslator();

            }
        } );

        translatorView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                // The tab opens the translator empty; intent text arrives through handleIntentText
                // instead.
                showTranslator("", "");
            }
        } );

        settingsView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {
                resetTabAlpha();
                settingsView.setAlpha(1);

                // Clearing before adding leaves only the new fragment in the container.
                clearFragments();

                currentFragment = new SettingsFragment();

                b0 fm = o();
                a ft = new a(fm);
                ft.b(R.id.fragment_container_view, currentFragment);
                ft.d();
            }
        } );



        conversationView.setOnClickListener( new View.OnClickListener() {
            @Override
            public void onClick( View v )
            {

                // 0 means languages have not been chosen; any other value opens the tab.
                if (Prefs.getIntPref("LanguagesSet" , MainActivity.this) == 0)
                {

                    Toast.makeText( MainActivity.this, "Select languages first", Toast.LENGTH_SHORT ).show();

                }
                else
                {
                    resetTabAlpha();
                    conversationView.setAlpha(1);

                    clearFragments();

                    currentFragment = new ConversationFragment();

                    b0 fm = o();
                    a ft = new a(fm);
                    ft.b(R.id.fragment_container_view, currentFragment);
                    ft.d();
                }
            }
        } );

        // The screen translator tab is selected on every creation, before onResume handles any
        // intent text.
        showScreenTranslator();

    }

    /**
     * Runs one transaction per fragment listed by L() on the manager, passing that fragment to n
     * and committing with d. When no fragments are listed, nothing is committed.
     */
    public final void clearFragments()
    {

        b0 manager = o();

        for (m_2 f : manager.L())
        {
            b0 fm = o();
            a ft = new a(fm);
            ft.n(f);
            ft.d();
        }

    }

    @Override
    public void onActivityResult(int requestCode, int resultCode, Intent data)
    {
        super.onActivityResult(requestCode, resultCode, data);

        // SPEECH_REQUEST_CODE is the request code this method accepts. The caller that starts
        // recognition must use the same value.
        if (requestCode == DisplayUtils.SPEECH_REQUEST_CODE)
        {
            // Cancelled results and results with no data are ignored.
            if (resultCode == RESULT_OK && data != null)
            {



                ArrayList<String> textMatchList = data
                        .getStringArrayListExtra(
                                RecognizerIntent.EXTRA_RESULTS );


                // Only the first match is used, and only as a toast; it is not passed to any
                // fragment.
                String result = textMatchList.get( 0 );


                Toast.makeText( MainActivity.this, result, Toast.LENGTH_SHORT ).show();






            }

        }
    }

    @Override
    public void onNewIntent(Intent intent)
    {
        super.onNewIntent( intent );
        // The new intent is handled before onResume runs, and onResume then sees intentHandled and
        // skips getIntent.
        handleIntentText( intent );
    }

    @Override
    public void onResume()
    {
        super.onResume();

        if (intentHandled)
        {
            // Clearing the flag here makes the skip apply to one resume only.
            intentHandled = false;
            return;
        }



        // Every other resume re-reads the launch intent; handleIntentText removes its "text"
        // extra, so the translator opens for it only once.
        Log.e( "tag5", "onResume passed with handle intent " + handleIntentText( getIntent() ) + "" );
    }

    public void resetTabAlpha()
    {

        // 0.5 marks an unselected tab; each caller then raises the chosen tab to 1.
        conversationView.setAlpha(0.5f);
        screenTranslatorView.setAlpha(0.5f);
        settingsView.setAlpha(0.5f);
        translatorView.setAlpha(0.5f);

    }

    public final void showScreenTranslator()
    {

        resetTabAlpha();
        screenTranslatorView.setAlpha(1);

        clearFragments();

        currentFragment = new HomeFragment();

        b0 fm = o();
        a ft = new a(fm);
        ft.b(R.id.fragment_container_view, currentFragment);
        ft.d();
    }

    public final void showTranslator( String text, String translation)
    {

        // Without chosen languages, the current fragment and tab highlights stay as they are.
        if (Prefs.getIntPref("LanguagesSet" , MainActivity.this) == 0)
        {

            Toast.makeText( MainActivity.this, "Select languages first", Toast.LENGTH_SHORT ).show();

            return;
        }

        resetTabAlpha();
        translatorView.setAlpha(1);

        clearFragments();

        TranslatorFragment translatorFragment = new TranslatorFragment();

        // The values are set on the fragment before it is added, so they are already present when
        // it is attached.
        translatorFragment.pendingInput = text;
        translatorFragment.pendingTranslation = translation;


        currentFragment = translatorFragment;

        b0 fm = o();
        a ft = new a(fm);
        ft.b(R.id.fragment_container_view, currentFragment);
        ft.d();
    }

    public boolean handleIntentText(Intent intent)
    {

        // An intent without extras returns false.
        if ( intent != null && intent.getExtras() != null )
        {
            try
            {



                String text = intent.getExtras().getString( "text" );
                // translation may be null, and only a non-empty text is required; for example,
                // text hola with no translate extra calls showTranslator with hola and null.
                String translation = intent.getExtras().getString( "translate" );



                if ( text != null && text.length() > 0 )
                {

                    // intentHandled is set and the text extra removed even when showTranslator
                    // returns early because languages are not set.
                    showTranslator(text, translation);
                    intentHandled = true;
                    intent.removeExtra( "text" );

                    return true;
                }



            }
            catch ( Exception e )
            {
            }
        }

        // Reached when there are no extras, no non-empty text, or an exception was swallowed while
        // reading them.
        return false;

    }
}
