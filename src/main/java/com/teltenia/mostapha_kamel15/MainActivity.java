/*
 * Streams a list of audio tracks and plays the one the user taps. A tap shows a blocking progress
 * dialog and builds a fresh MediaPlayer for the URL at the same index as the title. Once the track
 * is prepared, it plays, and a one-second Timer posts ticks to the main-thread Handler to advance
 * an elapsed-time label and the seek bar. The play image pauses and resumes the current player. A
 * banner ad loads at start, an interstitial is shown every few list clicks counted in
 * adsClickCount, and onDestroy tears down the timer, pending ticks, the player and the dialog.
 */
package com.teltenia.mostapha_kamel15;

import android.app.Dialog;
import android.media.MediaPlayer;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;
import android.widget.AdapterView;
import android.widget.ImageView;
import android.widget.ListView;
import android.widget.SeekBar;
import android.widget.TextView;
import android.widget.Toast;

import androidx.appcompat.app.AppCompatActivity;

import com.google.android.gms.ads.AdRequest;
import com.google.android.gms.ads.AdSize;
import com.google.android.gms.ads.AdView;
import com.google.android.gms.ads.InterstitialAd;

import java.io.IOException;
import java.util.Timer;
import java.util.TimerTask;

/**
 * The player, timer, handler and dialog are held as fields, so the click listeners, the prepare
 * and error callbacks, the ticker and onDestroy all act on the same instances.
 */
public class MainActivity extends AppCompatActivity {

    private static final String TAG = "MainActivity";

    private ImageView imageView_play;
    private TextView textView_counting, textView_size;
    private SeekBar seekBar;
    private AdView mAdView;
    private ListView listView;
    private ListViewAdapter adapter;
    private InterstitialAd mInterstitialAd;
    /**
     * Built once in init and reused for every track load; a list click shows it, and the prepare,
     * error or IOException path dismisses it.
     */
    private Dialog dialog;
    /**
     * Row labels handed to the adapter; a row's click position is also used as the index into
     * links, so both arrays must keep the same order.
     */
    private String[] titles = {"ندمان", "مرجحى مرجحى", "معلش يا قلبي", "تعالي نتحاسب", "جرح جامد", "دلعك", "طمن قلبك",
            "الليله", "اقوي من الايام", "رحله عمري", "انا خارج من حياتك", "اسف جدا", "حكايتي انا", "أجمل سنين العمر",
            "ازيك حبيبي", "حكايتنا", "بحر الدموع", "حبيب عنيه", "اكرهيني", "ح أدوس على قلبى", "اختيارنا",
            "ياخساره الرحله", "ايام وعدت", "موسيقي", "انا جاي اسلم", "حبيب العمر", "دقت الساعات", "م النهاردة", "عيني", "وسط الدنيا الخاينه", "واقفه ليه", "حرام", "احساسي", "كدابه", "روح قلبي",
            "إرجع بقى", "طول الوقت", "اتحملت كتير", "اعز الحبايب", "شكرا", "حبيت اوي", "اشوف وشك بخير", "حبيب ايامي",
            "انا مسامح", "والنعمه دي", "ابوسك", "أم عيالى", "3 مرات", "يانهار ابيض", "ندم",
            "حكاية", "الليالي الحلوه", "احنا كده", "مع السلامه", "مكتوب عليك الفراق", "يلا حبيبي", "السلام امانه",
            "الله يسهله", "وانا مالي", "اسكت", "ح دوس على قلبي", "ليل ونهار", "وحشتني يابا", "اتكلمي",
            "أنا أسف", "زمانك", "اتغيرت", "أدينى عايش", "البوم صور", "بتحبينى", "وحشتيني", "انا فل", "قشطه يابا",
            "ازعلك", "الصبر حلو", "مش ح أتنسى", "ساعات", "الزمان", "اول مره", "دوار يا زمن", "في ليله شتا",
            "ياساتر", "وقت العتاب", "عارف يا قلبي", "حكاية معاك", "ايش مع خيال", "هويت", "انا وانتا",
            "اهي رجعت", "رسالة حب", "خدني في حضنك", "سالتك", "اهى بينا الليالى", "الله اكبر", "حبيبي والا لا",
            "زهقان", "الاهلي والزمالك", "انا حاسس", "كل واحد", "خليها ع الله", "اطمن عليا", "شفت الليالي",
            "اناقلت", "الا ايامك", "وباعتلك", "اديني صابر", "عارف يا قلبى", "اقسمت", "كبر دماغك", "ليله", "انا وانت",
            "يا حبيبى", "أيوا حبيبى", "مش عارفني", "بإيدى", "عالم"};
    /**
     * Stays null until the first list click; play_music then replaces it with a new instance for
     * each chosen track, and taps on the play image are ignored while it is null.
     */
    private MediaPlayer mediaPlayer = null;
    /**
     * Stream addresses indexed by list position, parallel to titles; play_music reads
     * links[pos] directly, so this array must be at least as long as titles.
     */
    private String[] links = {
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78263.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78264.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78265.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78270.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78266.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78267.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78269.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_78268.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aqoe_Mn_Al-ayam_3124.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_R7lh_Amre_3129.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Kharg_Mn_7yatk_3127.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Asf_Gda_3126.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7kaete_Ana_3138.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Agml_Snen_Al-3mr_3128.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Azek_7bebe_3146.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7kaetna_3166.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_B7r_Al-dmo3_3192.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7beb_Aneh_3201.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Akrhene_3144.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7_Ados_Ale_Qlbe_3125.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Akhtyarna_3132.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Yakhsarh_Al-r7lh_3135.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ayam_O3dt_3130.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Moseqe_3210.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Gae_Aslm_3170.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7beb_Al-3mr_3152.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Dqt_Al-sa3at_3150.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_M_Al-nhardh_3158.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aene_3171.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Os6_Al-dnya_Al-khaenh_75514.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Oaqfh_Leh_3139.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7ram_3153.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_A7sase_3182.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Kdabh_3165.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ro7_Qlbe_3167.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Irg3_Bqe_3133.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_6ol_Al-oqt_3142.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_At7mlt_Kter_75513.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_A3z_Al-7baeb_3143.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Shkra_3169.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7bet_Aoe_3183.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ashof_Oshk_Bkher_3172.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7beb_Ayame_3157.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Msam7_3145.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Oaln3mh_De_3177.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Abosk_3162.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Am_Ayale_3149.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_3_Mrat_3134.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Yanhar_Abed_3187.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ndm_3174.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7kaeh_3215.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-lyale_Al-7loh_3176.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_A7na_Kdh_3148.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_M3_Al-slamh_3163.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Mktob_Alek_Al-fraq_3211.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ela_7bebe_3180.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-slam_Amanh_3188.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-lh_Eshlh_3154.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Oana_Male_3173.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Askt_3155.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7_Dos_Ale_Qlbe_3213.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Lel_Onhar_3184.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_O7shtne_Yaba_3196.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Atklme_3175.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Asf_3151.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Zmank_3160.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Atghert_3168.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Adene_Aaesh_3161.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-bom_9or_3147.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Bt7bene_3189.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_O7shtene_79583.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Fl_3195.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Qsh6h_Yaba_3193.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Az3lk_3198.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-9br_7lo_3179.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Msh_7_Atnse_3156.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Sa3at_3181.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-zman_3164.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aol_Mrh_3191.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Doar_Ya_Zmn_3186.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Fe_Lelh_Shta_75515.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Yasatr_75519.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Oqt_Al-3tab_3212.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aarf_Ya_Qlbe_3214.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_7kaeh_M3ak_3219.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aesh_M3_Khyal_3220.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Hoet_3185.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Oanta_3218.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ahe_Rg3t_3159.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Rsalh_7b_3178.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Khdne_Fe_7dnk_75517.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Saltk_75516.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ahe_Bena_Al-lyale_3217.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-lh_Akbr_3197.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_7bebe_Oala_La_79588.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_Zhqan_79585.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Al-ahle_Oalzmalk_75521.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_Ana_7ass_79587.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Kl_Oa7d_3216.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Khleha_A_Al-lh_75518.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_A6mn_Alya_79582.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Shft_Al-lyale_3208.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_Anaqlt_79586.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Al-a_Ayamk_3206.mp3",
            "https://ls18.arabmelody.net/21/ArabMelody_Net_Oba3tlk_79584.mp3",
            "https://ls17.arabmelody.net/21/L7n_me_Adene_9abr_75520.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aarf_Ya_Qlbe_3190.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aqsmt_3204.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Kbr_Dmaghk_3209.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Lelh_3207.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ana_Oant_3202.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Ya_7bebe_3200.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aeoa_7bebe_3205.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Msh_Aarfne_3199.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Biede_3203.mp3",
            "https://ls1.arabmelody.net/21/L7n_me_Aalm_3194.mp3"};
    /**
     * Ticker for the current track; restartTicker cancels any previous one before creating
     * another, so only one timer counts at a time.
     */
    private Timer timer = null;
    /**
     * Elapsed whole seconds counted by the ticker; reset to zero on each restartTicker call.
     */
    private int elapsedSeconds;
    /**
     * Created with the activity on the main thread, so Runnables posted to it from the Timer
     * thread run where views may be touched.
     */
    private Handler handler = new Handler();
    /**
     * Counts list clicks since the interstitial was last due; the click listener compares it with
     * number_click_ads minus one.
     */
    private int adsClickCount = 0;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        setContentView(R.layout.activity_main);


        // Must run before the listeners below are set, because they use listView, imageView_play
        // and dialog, which init assigns.
        init();

        ShowBanner();

        // The unit id must be set before LoadInterstitial requests an ad; the first request is
        // made here so an ad may already be loaded when the click threshold is reached.
        mInterstitialAd = new InterstitialAd(this);
        String app_id_interstitial = getResources().getString(R.string.interstitial);
        mInterstitialAd.setAdUnitId(app_id_interstitial);
        LoadInterstitial();
        listView.setOnItemClickListener(new AdapterView.OnItemClickListener() {
            @Override
            public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
                // The dialog cannot be cancelled and is only dismissed once the stream is prepared
                // or has failed, so it stays on screen until then.
                dialog.show();
                // Playback is prepared asynchronously, so the ad logic below runs right away
                // without waiting for the stream.
                play_music(position);

                // Read from resources on every click, so the threshold always follows the
                // configured integer.
                int ads_number_click = getResources().getInteger(R.integer.number_click_ads);
                // Shows the interstitial on every number_click_ads-th click: with a value of 3,
                // clicks one and two raise adsClickCount to 2, and the third click meets 2 >= 2, shows
                // the ad if loaded and resets the count. A value of 1 or less makes every click
                // take this branch.
                if (adsClickCount >= ads_number_click - 1) {
                    if (mInterstitialAd.isLoaded()) {
                        mInterstitialAd.show();
                    }
                    adsClickCount = 0;

                } else {
                    adsClickCount++;
                    // Every click that is not a threshold click requests a new interstitial, while
                    // the threshold branch requests none.
                    LoadInterstitial();
                }

            }
        });

        imageView_play.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Before any track has been chosen there is no player, so a tap does nothing.
                if (mediaPlayer == null) {
                    return;
                }

                // Toggles on the player's current state and sets the image to match it: the pause
                // image while playing, the play image while paused.
                if (!mediaPlayer.isPlaying()) {
                    mediaPlayer.start();
                    imageView_play.setImageResource(R.drawable.pause_image_normal);


                } else {
                    mediaPlayer.pause();
                    imageView_play.setImageResource(R.drawable.play_image_normal);

                }


            }
        });
    }

    @Override
    protected void onDestroy() {
        // Stops the ticker and its posted ticks, releases the player and closes the dialog, so
        // none of them outlives the screen.
        if (timer != null) {
            // Stops the Timer thread, so no further ticks are scheduled.
            timer.cancel();
        }
        // Passing null removes every pending Runnable and message, so ticks already posted from
        // the Timer thread do not reach the views after destruction.
        handler.removeCallbacksAndMessages(null);
        if (mediaPlayer != null) {
            mediaPlayer.release();
        }
        dialog.dismiss();
        super.onDestroy();
    }

    /**
     * Sends a default request to the interstitial; it is called at start and on each click below
     * the threshold.
     */
    private void LoadInterstitial() {
        AdRequest adRequest = new AdRequest.Builder()
                .build();
        mInterstitialAd.loadAd(adRequest);
    }

    /**
     * Loads a default ad request into the AdView found by R.id.adView, which takes its ad unit and
     * size from that view.
     */
    private void ShowBanner() {
        AdView adView = new AdView(MainActivity.this);
        String app_id_banner = getResources().getString(R.string.banner);
        adView.setAdSize(AdSize.BANNER);
        adView.setAdUnitId(app_id_banner);
        mAdView = findViewById(R.id.adView);
        AdRequest adRequest = new AdRequest.Builder().
                build();
        mAdView.loadAd(adRequest);
    }

    /**
     * Looks up the views, binds titles to the list through ListViewAdapter and builds the progress
     * dialog from dialog_progress; setCancelable(false) keeps a back press from closing it while a
     * track loads.
     */
    private void init() {
        listView = findViewById(R.id.list_view);
        imageView_play = findViewById(R.id.image_view_play);
        textView_counting = findViewById(R.id.text_view_counting);
        textView_size = findViewById(R.id.text_view_size);
        seekBar = findViewById(R.id.seek_bar);
        adapter = new ListViewAdapter(MainActivity.this, titles);
        listView.setAdapter(adapter);

        dialog = new Dialog(MainActivity.this);
        dialog.setContentView(R.layout.dialog_progress);
        dialog.setCancelable(false);
    }

    /**
     * Replaces the player with a new one streaming links[pos], starts it once it is prepared and
     * restarts the ticker from its duration; every failure path dismisses the dialog and shows a
     * toast.
     */
    private void play_music(int pos) {

        // The previous player, playing or paused, is released before the new instance below
        // replaces it.
        if (mediaPlayer != null) {
            if (mediaPlayer.isPlaying()) {
                mediaPlayer.reset();
            }
            mediaPlayer.release();
            mediaPlayer = null;
        }

        // A new instance per track starts in the idle state, which is what setDataSource requires.
        mediaPlayer = new MediaPlayer();

        try {
            mediaPlayer.setDataSource(links[pos]);
            // prepareAsync() returns at once; the player calls onPrepared or onError on the UI
            // thread once the stream is ready or has failed.
            mediaPlayer.prepareAsync();
            mediaPlayer.setOnPreparedListener(new MediaPlayer.OnPreparedListener() {
                @Override
                public void onPrepared(MediaPlayer mp) {
                    // Start, both labels and the ticker all use mp, the player that has just
                    // finished preparing.
                    mp.start();
                    // Duration is in milliseconds; 245000, for example, gives "4:05" as the
                    // total-length label.
                    textView_size.setText(createTimeLabel(mp.getDuration()));
                    // Resets the elapsed count and the seek bar range for this track and cancels
                    // the timer left from the previous one.
                    restartTicker(mp.getDuration());
                    dialog.dismiss();
                }
            });
            mediaPlayer.setOnErrorListener(new MediaPlayer.OnErrorListener() {
                @Override
                public boolean onError(MediaPlayer mp, int what, int extra) {
                    dialog.dismiss();
                    Toast.makeText(MainActivity.this, "MediaPlayer error " + what + ", " + extra,
                            Toast.LENGTH_SHORT).show();
                    // Returning true tells MediaPlayer that the error has been handled here.
                    return true;
                }
            });
        } catch (IOException e) {
            // A failure to set the source is reported as a short toast of the exception message,
            // and the progress dialog is closed.
            dialog.dismiss();
            Toast.makeText(MainActivity.this, e.getMessage(), Toast.LENGTH_SHORT).show();
        }


    }

    /**
     * Formats milliseconds as minutes:seconds, with seconds padded to two digits and minutes
     * neither padded nor rolled into hours; integer division drops leftover milliseconds. For
     * example, 125999 ms gives 125 s, which is 2 min and 5 s, so "2:05", and 3725000 gives
     * "62:05".
     */
    private String createTimeLabel(int position) {

        int seconds = position / 1000;
        int minutes = seconds / 60;
        seconds = seconds % 60;


        String timerText = minutes + ":";
        // Pads only single-digit seconds: 7 becomes "07", while 0 becomes "00".
        if (seconds < 10) {
            timerText += "0";
        }
        timerText += seconds;

        return timerText;

    }

    /**
     * Resets elapsedSeconds, sizes the seek bar in whole seconds of duration (given in ms), and
     * schedules a task that posts one tick to the main thread immediately and then every 1000 ms.
     */
    private void restartTicker(final int duration) {
        elapsedSeconds = 0;
        // A duration of 245500, for example, gives a max of 245, the same count at which the tick
        // stops.
        seekBar.setMax(duration / 1000);

        if (timer != null) {
            timer.cancel();
            timer = null;
        }
        timer = new Timer();
        // The task runs on the Timer's own thread, so it only posts and leaves all view changes to
        // the handler.
        timer.schedule(new TimerTask() {
            @Override
            public void run() {
                handler.post(new Runnable() {
                    @Override
                    public void run() {
                        // elapsedSeconds counts seconds, duration is in milliseconds
                        if (elapsedSeconds >= duration / 1000) {
                            // Stops further updates once the count reaches the track length, and
                            // cancels this task so it fires no more.
                            cancel();
                            return;
                        }
                        // Incremented before display, so the first tick, fired right away, shows
                        // "0:01"; this label counts ticks, while the seek bar below reads the
                        // player itself.
                        elapsedSeconds++;
                        textView_counting.setText(createTimeLabel(elapsedSeconds * 1000));
                        // Progress is the player's real position in whole seconds, on the same
                        // scale as the max set from duration / 1000.
                        seekBar.setProgress(mediaPlayer.getCurrentPosition() / 1000);
                    }
                });

            }
        }, 0, 1000);
    }
}
