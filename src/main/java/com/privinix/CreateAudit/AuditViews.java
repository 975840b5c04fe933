/*
 * Shows a 25-question audit form in five blocks of five, scores each answer from 0 to 4 as it is
 * tapped, and saves the answers with a status and notes. onCreate loads the questions through
 * FILL_ARRAY_DATA, builds each block's rows by hand into ll_1 to ll_5, and gives every row its own
 * click listener. A listener stores the tapped button's id in aTotal, the block's Change_n_Total
 * recomputes one entry of aSubTotal, and Main_Total refreshes the grand total. Saving is refused
 * while any position still holds the unanswered mark. Horizontal swipes flip a ViewFlipper between
 * pages.
 */
package com.privinix.CreateAudit;

import android.app.Activity;
import android.app.AlertDialog;
import android.content.DialogInterface;
import android.content.Intent;
import android.database.sqlite.SQLiteDatabase;
import android.graphics.Color;
import android.os.Bundle;
import android.text.Html;
import android.util.DisplayMetrics;
import android.util.Log;
import android.view.Display;
import android.view.Gravity;
import android.view.KeyEvent;
import android.view.MotionEvent;
import android.view.View;
import android.view.View.OnClickListener;
import android.view.View.OnTouchListener;
import android.view.ViewGroup.LayoutParams;
import android.view.animation.Animation;
import android.view.animation.AnimationUtils;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.RadioGroup;
import android.widget.RadioGroup.OnCheckedChangeListener;
import android.widget.RelativeLayout;
import android.widget.TextView;
import android.widget.Toast;
import android.widget.ViewFlipper;

import com.google.analytics.tracking.android.EasyTracker;
import com.seldetra.DatabaseHelper;
import com.seldetra.GetSet.AuthTblGetSet;
import com.seldetra.GetSet.QuestionnaireGetSet;
import com.seldetra.R;

import java.io.IOException;
import java.util.ArrayList;
import java.util.List;

/**
 * The OnCheckedChangeListener and OnClickListener methods declared by this class have empty
 * bodies; the real handling sits in the anonymous listeners held in fields further down.
 */
public class AuditViews extends Activity implements OnCheckedChangeListener, OnClickListener {

    /**
     * Reassigned for every row built in onCreate, so once onCreate returns it refers to the radio
     * group of the last row of the fifth block.
     */
    RadioGroup rg_1;
    /**
     * Status buttons; onCreate replaces their layout ids with 7 and 9, and RListener_InCompleted
     * tells them apart by comparing against 7.
     */
    RadioButton rbIProgress, rbCompleted;

    TextView tvDeptName, tvAuditDate, tvAuditedBy;
    /**
     * Written only by Main_Total, as the GrandTotal string, a dash and the sum of the five block
     * subtotals.
     */
    TextView tvMainTotal;
    /**
     * Read only at save time and passed to Update_CreateAudit; nothing in this activity fills it
     * in.
     */
    EditText etNotes;
    Button btnSaveAudit;

    LinearLayout ll1, ll2, ll3;
    LinearLayout ll_1, ll_2, ll_3, ll_4, ll_5;

    /**
     * Status text stored with every answer row and with the audit update; onCreate sets it to In
     * Progress, and RListener_InCompleted switches it between In Progress and Completed.
     */
    public String strInComplete;
    public String strTMP;

    private SQLiteDatabase mDb;
    private DatabaseHelper mDbHelper;
    /**
     * Adapter from DatabaseHelper.getDBAdapterInstance; each user here opens it before its queries
     * and closes it afterwards.
     */
    private DatabaseHelper dbAdapters = null;

    /**
     * Questions in display order; index k feeds row k of the form and row k of the save loop, so
     * it must hold at least 25 entries or get(k) throws IndexOutOfBoundsException during onCreate.
     */
    private ArrayList<QuestionnaireGetSet> mylist = new ArrayList<QuestionnaireGetSet>();

    /**
     * QID comes from the intent extras, UID and Admin_ID are parsed from the auth table row, and
     * PrjID is the project the answers are saved against.
     */
    int QID, UID, Admin_ID, PrjID;

    EditText Number;
    /**
     * Subtotal labels, created only while building the fifth row of each block; Change_n_Total
     * writes to st_n, so those methods depend on onCreate having finished its layout loops.
     */
    TextView st_1, st_2, st_3, st_4, st_5;
    DisplayMetrics metrics;

    /**
     * Schema version passed to the DatabaseHelper constructor in onCreate.
     */
    static int version_val = 1;
    Bundle b_val;

    /**
     * One score per question position 0 to 24: the id of the tapped radio button, 0 to 4, or 89
     * until that row is answered. Position k lines up with mylist.get(k).
     */
    int[] aTotal = new int[25];
    /**
     * Sum of the answered scores of each block of five, index 0 for positions 0 to 4 up to index 4
     * for positions 20 to 24; the default 0 stands until a block's first tap.
     */
    int[] aSubTotal = new int[5];

    public String RListener;
    /**
     * Flipper between the form pages; swipes and the back key change which child it shows.
     */
    ViewFlipper vf;
    /**
     * Touch target for FlickTouchEvent; it has to be looked up before setListeners runs.
     */
    RelativeLayout re;

    int width;
    int height;

    /**
     * Builds the form in a fixed order: touch target and animations, the unanswered marks, the
     * database copy, extras and auth row, the question list, then the question rows. getExtras()
     * is dereferenced at once, so the starting intent must carry extras with QID, PrjId, DeptName,
     * PDate and AuditedBy.
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {

        super.onCreate(savedInstanceState);

        // Every findViewById below depends on this layout, so it must come before them.
        setContentView(R.layout.auditviews);

        strInComplete = "In Progress";

        // metrics.widthPixels later sets the width of every check item text in the five blocks.
        metrics = new DisplayMetrics();
        getWindowManager().getDefaultDisplay().getMetrics(metrics);

        Display display = getWindowManager().getDefaultDisplay();
        width = display.getWidth();
        height = display.getHeight();

        vf = (ViewFlipper) findViewById(R.id.layoutswitcher);
        re = (RelativeLayout) findViewById(R.id.relativefruits);
        // setListeners attaches the touch handler to re, which is why re is assigned on the line
        // above.
        setListeners();
        setAnimations();

        // 89 marks a question that has not been answered yet
        for (int j = 0; j < 25; j++) {
            aTotal[j] = 89;
        }

        // Helper constructed on the file Database.sqlite with version_val; the database work below
        // goes through dbAdapters.
        mDbHelper = new DatabaseHelper(getApplicationContext(), "Database.sqlite", null, version_val);

        dbAdapters = DatabaseHelper.getDBAdapterInstance(this);
        try {
            // A failure here only prints the stack trace; onCreate still goes on to open the
            // database and query it.
            dbAdapters.createDataBase();

        } catch (IOException e) {

            e.printStackTrace();
        }

        b_val = getIntent().getExtras();
        // Bundle.getInt returns 0 when QID is absent, and that 0 is then used as the questionnaire
        // id.
        QID = b_val.getInt("QID");

        dbAdapters.openDataBase();

        AuthTblGetSet auth = dbAdapters.selectAuthTblData();

        // Both ids come from the auth row as strings; Integer.parseInt throws
        // NumberFormatException if either is not a plain integer. UID has to be set before the
        // next call because FILL_ARRAY_DATA reads the field, not a parameter.
        UID = Integer.parseInt(auth.getUser_ID());
        Admin_ID = Integer.parseInt(auth.getAdmin_ID());

        // Fills mylist; FILL_ARRAY_DATA opens and closes the adapter on its own, so the close two
        // lines down runs on an adapter it already closed.
        FILL_ARRAY_DATA(QID, "" + Admin_ID);

        dbAdapters.close();

        // The project id arrives as a long and the int cast keeps only its low 32 bits.
        PrjID = (int) b_val.getLong("PrjId");

        vf = (ViewFlipper) findViewById(R.id.layoutswitcher);

        ll1 = (LinearLayout) findViewById(R.id.ll1);
        ll2 = (LinearLayout) findViewById(R.id.ll2);
        ll3 = (LinearLayout) findViewById(R.id.ll3);

        ll_1 = (LinearLayout) findViewById(R.id.ll_1);
        // Blocks one, three and five get 10 px of bottom padding; blocks two and four keep the
        // layout's own.
        ll_1.setPadding(0, 0, 0, 10);

        ll_2 = (LinearLayout) findViewById(R.id.ll_2);

        ll_3 = (LinearLayout) findViewById(R.id.ll_3);
        ll_3.setPadding(0, 0, 0, 10);

        ll_4 = (LinearLayout) findViewById(R.id.ll_4);

        ll_5 = (LinearLayout) findViewById(R.id.ll_5);
        ll_5.setPadding(0, 0, 0, 10);

        rbIProgress = (RadioButton) findViewById(R.id.rbIProgress);
        // RListener_InCompleted compares against 7, so this assigned id, not the layout one,
        // decides which status branch runs.
        rbIProgress.setId(7);

        rbCompleted = (RadioButton) findViewById(R.id.rbCompleted);
        rbCompleted.setId(9);

        rbIProgress.setOnClickListener(RListener_InCompleted);
        // setChecked does not fire the click listener, so strInComplete keeps the In Progress
        // value set near the top of onCreate.
        rbIProgress.setChecked(true);

        rbCompleted.setOnClickListener(RListener_InCompleted);

        tvDeptName = (TextView) findViewById(R.id.tvDeptName);
        tvAuditDate = (TextView) findViewById(R.id.tvAuditDate);
        tvAuditedBy = (TextView) findViewById(R.id.tvAuditedBy);
        tvMainTotal = (TextView) findViewById(R.id.tvMainTotal);

        // Header texts come straight from the extras; a missing key yields null, which TextView
        // shows as empty text.
        tvDeptName.setText(b_val.getString("DeptName"));
        tvAuditDate.setText(b_val.getString("PDate"));
        tvAuditedBy.setText(b_val.getString("AuditedBy"));

        etNotes = (EditText) findViewById(R.id.etNotes);
        btnSaveAudit = (Button) findViewById(R.id.btnSaveReview);
        btnSaveAudit.setOnClickListener(new OnClickListener() {

            @Override
            public void onClick(View v) {

                String strAlerts = getResources().getString(R.string.PleaseAnswerforQueNumber);
                // Becomes YES as soon as one position is unanswered and then selects the alert
                // branch instead of saving.
                String vl = "NO";

                for (int i = 0; i < 25; i++) {

                    if (aTotal[i] == 89) {
                        vl = "YES";
                        strAlerts += ", " + String.valueOf(i + 1);
                    }

                }

                if (!vl.equals("YES")) {

                    // The database stays open across all 25 inserts and the audit update, and is
                    // closed before moving on to the listing.
                    dbAdapters.openDataBase();

                    for (int i = 0; i < 25; i++) {

                        // Each row written combines the question's ids from mylist with the score
                        // at the same position of aTotal, plus the current status, UID and
                        // Admin_ID.
                        QuestionnaireGetSet q_val = mylist.get(i);

                        dbAdapters.Insert_Prj_Review(PrjID, q_val.getQID(), q_val.getQAID(), q_val.getQueID(), aTotal[i],
                                strInComplete, UID, Admin_ID);
                        System.out.println(strInComplete);
                        System.out.println(etNotes.getText().toString());
                    }

                    // Runs once per save, after the loop, giving the audit record the same status
                    // as the rows together with the notes text.
                    dbAdapters.Update_CreateAudit(strInComplete, etNotes.getText().toString(), PrjID);
                    dbAdapters.close();

                    // A toast stays in view over the listing; an alert would go with this finishing screen.
                    Toast.makeText(getApplicationContext(), getString(R.string.AuditSaved), Toast.LENGTH_LONG).show();

                    Intent myIntent = new Intent(AuditViews.this, CreateAuditListing.class);
                    startActivity(myIntent);
                    // finish() closes this form after the listing is started, so it is not left
                    // beneath the listing.
                    finish();

                } else {

                    // Nothing is written in this branch; the user stays on the form to answer the
                    // listed positions.
                    AlertCall(strAlerts);
                }

            }
        });

        // Block one: k walks mylist from 0 to 4 while i runs 6 to 10 and tg 106 to 110. Every
        // block reuses these ids and tg plus 1000; RelativeLayout resolves rules only among the
        // children of one layout, and each row is its own RelativeLayout.
        for (int i = 6, tg = 106, k = 0; i <= 10; i++, tg++, k++) {
            QuestionnaireGetSet q_val = mylist.get(k);

            // Row container: the strip quebg on top, the two-line description under it, and on the
            // fifth row a subtotal label under the description.
            RelativeLayout RLayout = new RelativeLayout(this);
            RLayout.setId(i);

            RelativeLayout quebg = new RelativeLayout(getApplicationContext());
            quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));

            TextView t = new TextView(getApplicationContext());
            // Number badge, 28 by 25 px, vertically centred at the left of the strip; its id is
            // what the check item anchors RIGHT_OF to.
            t.setId(tg + 1000);
            t.setTextColor(Color.WHITE);
            t.setBackgroundResource(R.drawable.qnobg);
            // Shows the question's QueID from the database, which need not equal its position in
            // the form.
            t.setText(String.valueOf(q_val.getQueID()));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            RelativeLayout.LayoutParams nopara = new RelativeLayout.LayoutParams(28, 25);
            nopara.addRule(RelativeLayout.CENTER_VERTICAL);
            nopara.setMargins(8, 0, 0, 0);
            quebg.addView(t, nopara);

            TextView que_ci = new TextView(this);

            quebg.setId(tg);

            que_ci.setWidth(metrics.widthPixels);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setPadding(0, 5, 0, 5);
            que_ci.setTextSize(18);
            // The check item is wrapped in bold tags and parsed with Html.fromHtml, so markup in
            // the stored text is rendered rather than shown as characters.
            que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));

            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prm.addRule(RelativeLayout.RIGHT_OF, t.getId());
            prm.setMargins(10, 0, 0, 0);

            rg_1 = new RadioGroup(this);

            rg_1.setOrientation(RadioGroup.HORIZONTAL);

            rg_1.setId(i);
            // Five buttons with ids 0 to 4; the id doubles as the score, so the first button means
            // 0 and the last means 4.
            for (int j = 0; j <= 4; j++) {
                RadioButton rb = new RadioButton(this);
                rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
                rb.setId(j);
                rg_1.addView(rb);

                // Exactly one of these five tests matches for a given k, binding all five buttons
                // of row k to the listener that writes aTotal[k].
                if (k == 0)
                    rb.setOnClickListener(RListener1);

                if (k == 1)
                    rb.setOnClickListener(RListener2);

                if (k == 2)
                    rb.setOnClickListener(RListener3);

                if (k == 3)
                    rb.setOnClickListener(RListener4);

                if (k == 4)
                    rb.setOnClickListener(RListener5);

            }
            RelativeLayout.LayoutParams prmGroup = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // ALIGN_PARENT_RIGHT is given i instead of RelativeLayout.TRUE; RelativeLayout treats
            // a non-zero value for this rule as set, and i is at least 6.
            prmGroup.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            rg_1.setLayoutParams(prmGroup);
            quebg.addView(rg_1);

            // LEFT_OF is added once the group is in the strip, so the check item spans from the
            // badge to the buttons instead of running under them.
            prm.addRule(RelativeLayout.LEFT_OF, rg_1.getId());
            que_ci.setLayoutParams(prm);
            quebg.addView(que_ci);

            // quebg carries id tg, which the description below anchors to with BELOW.
            RLayout.addView(quebg, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);

            TextView question = new TextView(this);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setTextSize(16);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setWidth(600);
            question.setLines(2);

            question.setText(q_val.getDescription().toString());
            question.setTextColor(Color.parseColor("#33404f"));

            question.setPadding(20, 0, 0, 10);
            RLayout.addView(question);

            RelativeLayout.LayoutParams prmQuestion = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            // The description sits under its own row's strip; CENTER_VERTICAL is added here only
            // in block one.
            prmQuestion.addRule(RelativeLayout.BELOW, tg);
            prmQuestion.addRule(RelativeLayout.CENTER_VERTICAL);
            question.setLayoutParams(prmQuestion);

            // On the fifth row of a block the description takes id 786 and the subtotal label is
            // placed under it at the right edge; 786 only needs to be unique inside this row.
            if (i == 10) {

                question.setId(786);
                question.setPadding(20, 0, 0, 5);
                question.setWidth(600);

                st_1 = new TextView(this);
                // Starts as the SubTotal string followed by 0 until a button in this block is
                // tapped.
                st_1.setText(getResources().getString(R.string.SubTotal) + "0");
                st_1.setTextSize(20);
                st_1.setPadding(0, 0, 20, 0);
                st_1.setTextColor(Color.parseColor("#33404f"));
                RLayout.addView(st_1);
                RelativeLayout.LayoutParams prmSubTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                prmSubTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
                prmSubTotal.addRule(RelativeLayout.BELOW, 786);
                st_1.setLayoutParams(prmSubTotal);

            }
            ll_1.addView(RLayout);

        }

        // Block two repeats the row building for positions 5 to 9, reusing the same i, tg and
        // badge ids, putting its rows into ll_2 and its buttons on RListener6 to RListener10.
        for (int i = 6, tg = 106, k = 5; i <= 10; i++, tg++, k++) {
            QuestionnaireGetSet q_val = mylist.get(k);

            RelativeLayout RLayout = new RelativeLayout(this);
            RLayout.setId(i);

            RelativeLayout quebg = new RelativeLayout(getApplicationContext());
            quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
            quebg.setId(tg);
            TextView t = new TextView(getApplicationContext());
            t.setId(tg + 1000);
            t.setTextColor(Color.WHITE);
            t.setBackgroundResource(R.drawable.qnobg);
            t.setText(String.valueOf(q_val.getQueID()));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            RelativeLayout.LayoutParams nopara = new RelativeLayout.LayoutParams(28, 25);
            nopara.addRule(RelativeLayout.CENTER_VERTICAL);
            nopara.setMargins(8, 0, 0, 0);
            quebg.addView(t, nopara);

            TextView que_ci = new TextView(this);

            que_ci.setWidth(metrics.widthPixels);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setPadding(0, 5, 0, 5);
            que_ci.setTextSize(18);
            que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));

            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prm.addRule(RelativeLayout.RIGHT_OF, t.getId());
            prm.setMargins(10, 0, 0, 0);
            // prm is attached now and gains LEFT_OF further down; it is set again after the radio
            // group has been added to the strip.
            que_ci.setLayoutParams(prm);

            rg_1 = new RadioGroup(this);

            rg_1.setOrientation(RadioGroup.HORIZONTAL);

            rg_1.setId(i);
            for (int j = 0; j <= 4; j++) {
                RadioButton rb = new RadioButton(this);
                rb.setId(j);
                rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
                rg_1.addView(rb);
                // Row k gets the listener numbered k plus one, which stores into aTotal[k] and
                // updates block two's subtotal.
                if (k == 5)
                    rb.setOnClickListener(RListener6);

                if (k == 6)
                    rb.setOnClickListener(RListener7);

                if (k == 7)
                    rb.setOnClickListener(RListener8);

                if (k == 8)
                    rb.setOnClickListener(RListener9);

                if (k == 9)
                    rb.setOnClickListener(RListener10);
            }
            RelativeLayout.LayoutParams prmGroup = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmGroup.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            rg_1.setLayoutParams(prmGroup);
            quebg.addView(rg_1);

            prm.addRule(RelativeLayout.LEFT_OF, rg_1.getId());
            que_ci.setLayoutParams(prm);
            quebg.addView(que_ci);

            RLayout.addView(quebg, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            TextView question = new TextView(this);
            question.setLines(2);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setTextSize(16);

            question.setText(q_val.getDescription().toString());
            question.setWidth(600);
            question.setTextColor(Color.parseColor("#33404f"));
            question.setPadding(20, 0, 0, 10);

            RLayout.addView(question);

            RelativeLayout.LayoutParams prmQuestion = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmQuestion.addRule(RelativeLayout.BELOW, tg);
            question.setLayoutParams(prmQuestion);

            if (i == 10) {

                question.setId(786);
                question.setPadding(20, 0, 0, 10);
                question.setWidth(600);
                // Block two's subtotal label, the one Change_2_Total writes to.
                st_2 = new TextView(this);
                st_2.setText(getResources().getString(R.string.SubTotal) + "0");
                st_2.setTextColor(Color.parseColor("#33404f"));
                st_2.setPadding(0, 0, 20, 0);
                st_2.setTextSize(20);
                RLayout.addView(st_2);
                RelativeLayout.LayoutParams prmSubTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                prmSubTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
                prmSubTotal.addRule(RelativeLayout.BELOW, 786);
                st_2.setLayoutParams(prmSubTotal);

            }

            ll_2.addView(RLayout);

        }

        // Block three: positions 10 to 14 into ll_3 with RListener11 to RListener15; unlike blocks
        // one and two, its descriptions get no fixed 600 px width.
        for (int i = 6, tg = 106, k = 10; i <= 10; i++, tg++, k++) {
            QuestionnaireGetSet q_val = mylist.get(k);

            RelativeLayout RLayout = new RelativeLayout(this);
            RLayout.setId(i);

            RelativeLayout quebg = new RelativeLayout(getApplicationContext());
            quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
            quebg.setId(tg);
            TextView t = new TextView(getApplicationContext());
            t.setId(tg + 1000);
            t.setTextColor(Color.WHITE);
            t.setBackgroundResource(R.drawable.qnobg);
            t.setText(String.valueOf(q_val.getQueID()));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            RelativeLayout.LayoutParams nopara = new RelativeLayout.LayoutParams(28, 25);
            nopara.addRule(RelativeLayout.CENTER_VERTICAL);
            nopara.setMargins(8, 0, 0, 0);
            quebg.addView(t, nopara);

            TextView que_ci = new TextView(this);

            que_ci.setPadding(0, 5, 0, 5);
            que_ci.setTextSize(18);
            que_ci.setWidth(metrics.widthPixels);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));

            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prm.addRule(RelativeLayout.RIGHT_OF, t.getId());
            prm.setMargins(10, 0, 0, 0);
            que_ci.setLayoutParams(prm);

            rg_1 = new RadioGroup(this);

            rg_1.setOrientation(RadioGroup.HORIZONTAL);

            rg_1.setId(i);

            for (int j = 0; j <= 4; j++) {
                RadioButton rb = new RadioButton(this);
                rb.setId(j);
                rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
                rg_1.addView(rb);
                if (k == 10)
                    rb.setOnClickListener(RListener11);

                if (k == 11)
                    rb.setOnClickListener(RListener12);

                if (k == 12)
                    rb.setOnClickListener(RListener13);

                if (k == 13)
                    rb.setOnClickListener(RListener14);

                if (k == 14)
                    rb.setOnClickListener(RListener15);

            }
            RelativeLayout.LayoutParams prmGroup = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmGroup.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            rg_1.setLayoutParams(prmGroup);
            quebg.addView(rg_1);

            prm.addRule(RelativeLayout.LEFT_OF, rg_1.getId());
            que_ci.setLayoutParams(prm);
            quebg.addView(que_ci);

            RLayout.addView(quebg, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            TextView question = new TextView(this);
            question.setTextSize(16);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setLines(2);

            question.setText(q_val.getDescription().toString());
            question.setPadding(20, 0, 0, 10);
            question.setTextColor(Color.parseColor("#33404f"));
            RLayout.addView(question);

            RelativeLayout.LayoutParams prmQuestion = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmQuestion.addRule(RelativeLayout.BELOW, tg);
            question.setLayoutParams(prmQuestion);

            if (i == 10) {

                question.setId(786);

                question.setPadding(20, 0, 0, 10);
                // Block three's subtotal label, written by Change_3_Total.
                st_3 = new TextView(this);

                st_3.setText(getResources().getString(R.string.SubTotal) + "0");
                st_3.setTextColor(Color.parseColor("#33404f"));
                st_3.setTextSize(20);
                st_3.setPadding(0, 0, 20, 0);
                RLayout.addView(st_3);
                RelativeLayout.LayoutParams prmSubTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                prmSubTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
                prmSubTotal.addRule(RelativeLayout.BELOW, 786);
                st_3.setLayoutParams(prmSubTotal);

            }

            ll_3.addView(RLayout);

        }

        // Block four: positions 15 to 19 into ll_4 with RListener16 to RListener20, built the same
        // way as block three.
        for (int i = 6, tg = 106, k = 15; i <= 10; i++, tg++, k++) {
            QuestionnaireGetSet q_val = mylist.get(k);

            RelativeLayout RLayout = new RelativeLayout(this);
            RLayout.setId(i);

            RelativeLayout quebg = new RelativeLayout(getApplicationContext());
            quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
            quebg.setId(tg);
            TextView t = new TextView(getApplicationContext());
            t.setId(tg + 1000);
            t.setTextColor(Color.WHITE);
            t.setBackgroundResource(R.drawable.qnobg);
            t.setText(String.valueOf(q_val.getQueID()));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            RelativeLayout.LayoutParams nopara = new RelativeLayout.LayoutParams(28, 25);
            nopara.addRule(RelativeLayout.CENTER_VERTICAL);
            nopara.setMargins(8, 0, 0, 0);
            quebg.addView(t, nopara);

            TextView que_ci = new TextView(this);

            que_ci.setWidth(metrics.widthPixels);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setTextSize(18);
            que_ci.setPadding(0, 5, 0, 5);
            que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));

            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prm.addRule(RelativeLayout.RIGHT_OF, t.getId());
            prm.setMargins(10, 0, 0, 0);
            que_ci.setLayoutParams(prm);

            rg_1 = new RadioGroup(this);

            rg_1.setOrientation(RadioGroup.HORIZONTAL);

            rg_1.setId(i);

            for (int j = 0; j <= 4; j++) {
                RadioButton rb = new RadioButton(this);
                rb.setId(j);
                rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
                rg_1.addView(rb);

                if (k == 15)
                    rb.setOnClickListener(RListener16);

                if (k == 16)
                    rb.setOnClickListener(RListener17);

                if (k == 17)
                    rb.setOnClickListener(RListener18);

                if (k == 18)
                    rb.setOnClickListener(RListener19);

                if (k == 19)
                    rb.setOnClickListener(RListener20);

            }
            RelativeLayout.LayoutParams prmGroup = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmGroup.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            rg_1.setLayoutParams(prmGroup);
            quebg.addView(rg_1);

            prm.addRule(RelativeLayout.LEFT_OF, rg_1.getId());
            que_ci.setLayoutParams(prm);
            quebg.addView(que_ci);

            RLayout.addView(quebg, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            TextView question = new TextView(this);
            question.setTextSize(16);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setLines(2);

            question.setText(q_val.getDescription().toString());
            question.setTextColor(Color.parseColor("#33404f"));

            question.setPadding(20, 0, 0, 10);
            RLayout.addView(question);

            RelativeLayout.LayoutParams prmQuestion = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmQuestion.addRule(RelativeLayout.BELOW, tg);
            question.setLayoutParams(prmQuestion);

            if (i == 10) {

                question.setId(786);

                question.setPadding(20, 0, 0, 10);

                // Block four's subtotal label, written by Change_4_Total.
                st_4 = new TextView(this);

                st_4.setText(getResources().getString(R.string.SubTotal) + "0");
                st_4.setTextColor(Color.parseColor("#33404f"));
                st_4.setTextSize(20);
                st_4.setPadding(0, 0, 20, 0);
                RLayout.addView(st_4);
                RelativeLayout.LayoutParams prmSubTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                prmSubTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
                prmSubTotal.addRule(RelativeLayout.BELOW, 786);
                st_4.setLayoutParams(prmSubTotal);

            }

            ll_4.addView(RLayout);

        }

        // Block five: positions 20 to 24 into ll_5 with RListener21 to RListener25; after this
        // loop all 25 entries of mylist have been read.
        for (int i = 6, tg = 106, k = 20; i <= 10; i++, tg++, k++) {
            QuestionnaireGetSet q_val = mylist.get(k);

            RelativeLayout RLayout = new RelativeLayout(this);
            RLayout.setId(i);

            RelativeLayout quebg = new RelativeLayout(getApplicationContext());
            quebg.setBackgroundDrawable(getResources().getDrawable(R.drawable.strip));
            quebg.setId(tg);
            TextView t = new TextView(getApplicationContext());
            t.setId(tg + 1000);
            t.setTextColor(Color.WHITE);
            t.setBackgroundResource(R.drawable.qnobg);
            t.setText(String.valueOf(q_val.getQueID()));
            t.setGravity(Gravity.CENTER);
            t.setTextSize(18);
            RelativeLayout.LayoutParams nopara = new RelativeLayout.LayoutParams(28, 25);
            nopara.addRule(RelativeLayout.CENTER_VERTICAL);
            nopara.setMargins(8, 0, 0, 0);
            quebg.addView(t, nopara);

            TextView que_ci = new TextView(this);
            que_ci.setWidth(metrics.widthPixels);
            que_ci.setTextColor(Color.parseColor("#33404f"));
            que_ci.setTextSize(18);
            que_ci.setText(Html.fromHtml("<b>" + q_val.getCheckItem().toString() + "</b>"));
            que_ci.setPadding(0, 5, 0, 5);

            RelativeLayout.LayoutParams prm = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prm.addRule(RelativeLayout.RIGHT_OF, t.getId());
            prm.setMargins(10, 0, 0, 0);
            que_ci.setLayoutParams(prm);

            rg_1 = new RadioGroup(this);

            rg_1.setOrientation(RadioGroup.HORIZONTAL);

            rg_1.setId(i);

            for (int j = 0; j <= 4; j++) {
                RadioButton rb = new RadioButton(this);
                rb.setId(j);
                rb.setButtonDrawable(getResources().getDrawable(R.drawable.radiobuttonstyle));
                rg_1.addView(rb);
                if (k == 20)
                    rb.setOnClickListener(RListener21);

                if (k == 21)
                    rb.setOnClickListener(RListener22);

                if (k == 22)
                    rb.setOnClickListener(RListener23);

                if (k == 23)
                    rb.setOnClickListener(RListener24);

                if (k == 24)
                    rb.setOnClickListener(RListener25);

            }
            RelativeLayout.LayoutParams prmGroup = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmGroup.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
            rg_1.setLayoutParams(prmGroup);
            quebg.addView(rg_1);

            prm.addRule(RelativeLayout.LEFT_OF, rg_1.getId());
            que_ci.setLayoutParams(prm);
            quebg.addView(que_ci);

            RLayout.addView(quebg, LayoutParams.FILL_PARENT, LayoutParams.WRAP_CONTENT);
            TextView question = new TextView(this);
            question.setTextSize(16);
            question.setGravity(Gravity.CENTER_VERTICAL);
            question.setLines(2);

            question.setText(q_val.getDescription().toString());
            question.setTextColor(Color.parseColor("#33404f"));

            question.setPadding(20, 0, 0, 10);
            RLayout.addView(question);

            RelativeLayout.LayoutParams prmQuestion = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                    LayoutParams.WRAP_CONTENT);
            prmQuestion.addRule(RelativeLayout.BELOW, tg);
            question.setLayoutParams(prmQuestion);

            if (i == 10) {

                question.setId(786);

                question.setPadding(20, 0, 0, 10);

                // Block five's subtotal label, written by Change_5_Total; its right padding is 15
                // px where the other blocks use 20.
                st_5 = new TextView(this);

                st_5.setText(getResources().getString(R.string.SubTotal) + "0");
                st_5.setTextColor(Color.parseColor("#33404f"));
                st_5.setTextSize(20);
                st_5.setPadding(0, 0, 15, 0);
                RLayout.addView(st_5);
                RelativeLayout.LayoutParams prmSubTotal = new RelativeLayout.LayoutParams(LayoutParams.WRAP_CONTENT,
                        LayoutParams.WRAP_CONTENT);
                prmSubTotal.addRule(RelativeLayout.ALIGN_PARENT_RIGHT, i);
                prmSubTotal.addRule(RelativeLayout.BELOW, 786);
                st_5.setLayoutParams(prmSubTotal);

            }

            ll_5.addView(RLayout);

        }

    }

    /**
     * Replaces mylist with the rows selectAllQuestionAnswer returns for questionnaire QID, the UID
     * field and admin id AID. It clears first, so calling it again does not append duplicates, and
     * it closes the adapter before returning. An empty result leaves mylist empty, and onCreate
     * then fails on its first get.
     */
    public void FILL_ARRAY_DATA(int QID, String AID) {

        mylist.clear();

        dbAdapters.openDataBase();

        List<QuestionnaireGetSet> DeptRecord = dbAdapters.selectAllQuestionAnswer(QID, "" + UID, AID);

        for (int j = 0; j < DeptRecord.size(); j++) {
            mylist.add(DeptRecord.get(j));
            System.out.println("come here" + mylist);
        }

        dbAdapters.close();
    }

    /**
     * Does nothing; scoring is driven by the per-row click listeners instead.
     */
    @Override
    public void onCheckedChanged(RadioGroup group, int checkedId) {

    }

    /**
     * Each RListenerN stores the clicked button's id in aTotal[N-1] and calls the Change_n_Total
     * of its block, n being (N-1)/5+1. Tapping the fourth button, id 3, in row one makes aTotal[0]
     * 3 and refreshes st_1 and the grand total; tapping another button in the row overwrites it.
     */
    private OnClickListener RListener1 = new OnClickListener() {
        public void onClick(View v) {

            // The cast holds because these listeners are set only on the radio buttons built in
            // onCreate.
            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[0] = rb.getId();

            Change_1_Total();

            System.out.println("RListener1" + selected);
            System.out.println("RListener1" + rb.getId());

        }
    };
    private OnClickListener RListener2 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[1] = rb.getId();

            Change_1_Total();
            System.out.println("RListener2" + selected);
            System.out.println("RListener2" + rb.getId());

        }
    };
    private OnClickListener RListener3 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[2] = rb.getId();

            Change_1_Total();

            System.out.println("RListener3" + selected);
            System.out.println("RListener3" + rb.getId());

        }
    };
    private OnClickListener RListener4 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[3] = rb.getId();

            Change_1_Total();

            System.out.println("RListener4" + selected);
            System.out.println("RListener4" + rb.getId());

        }
    };
    private OnClickListener RListener5 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[4] = rb.getId();

            Change_1_Total();

            System.out.println("RListener5" + selected);
            System.out.println("RListener5" + rb.getId());

        }
    };
    /**
     * First listener of block two: position 5, with the subtotal recomputed through
     * Change_2_Total.
     */
    private OnClickListener RListener6 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[5] = rb.getId();

            Change_2_Total();

            System.out.println("RListener6" + selected);
            System.out.println("RListener6" + rb.getId());

        }
    };
    private OnClickListener RListener7 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[6] = rb.getId();
            Change_2_Total();

            System.out.println("RListener7" + selected);
            System.out.println("RListener7" + rb.getId());

        }
    };
    private OnClickListener RListener8 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[7] = rb.getId();
            Change_2_Total();
            System.out.println("RListener8" + selected);
            System.out.println("RListener8" + rb.getId());

        }
    };
    private OnClickListener RListener9 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[8] = rb.getId();
            Change_2_Total();
            System.out.println("RListener9" + selected);
            System.out.println("RListener9" + rb.getId());

        }
    };
    private OnClickListener RListener10 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[9] = rb.getId();
            Change_2_Total();
            System.out.println("RListener10" + selected);
            System.out.println("RListener10" + rb.getId());

        }
    };
    /**
     * First listener of block three: position 10, with the subtotal recomputed through
     * Change_3_Total.
     */
    private OnClickListener RListener11 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[10] = rb.getId();
            Change_3_Total();

            System.out.println("RListener11" + selected);
            System.out.println("RListener11" + rb.getId());

        }
    };
    private OnClickListener RListener12 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[11] = rb.getId();
            Change_3_Total();
            System.out.println("RListener12" + selected);
            System.out.println("RListener12" + rb.getId());

        }
    };
    private OnClickListener RListener13 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[12] = rb.getId();
            Change_3_Total();
            System.out.println("RListener13" + selected);
            System.out.println("RListener13" + rb.getId());

        }
    };
    private OnClickListener RListener14 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[13] = rb.getId();
            Change_3_Total();
            System.out.println("RListener14" + selected);
            System.out.println("RListener14" + rb.getId());

        }
    };
    private OnClickListener RListener15 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[14] = rb.getId();
            Change_3_Total();

            System.out.println("RListener15" + selected);
            System.out.println("RListener15" + rb.getId());

        }
    };
    /**
     * First listener of block four: position 15, with the subtotal recomputed through
     * Change_4_Total.
     */
    private OnClickListener RListener16 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[15] = rb.getId();

            Change_4_Total();
            System.out.println("RListener16" + selected);
            System.out.println("RListener16" + rb.getId());

        }
    };
    private OnClickListener RListener17 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[16] = rb.getId();
            Change_4_Total();
            System.out.println("RListener17" + selected);
            System.out.println("RListener17" + rb.getId());

        }
    };
    private OnClickListener RListener18 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[17] = rb.getId();
            Change_4_Total();
            System.out.println("RListener18" + selected);
            System.out.println("RListener18" + rb.getId());

        }
    };
    private OnClickListener RListener19 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[18] = rb.getId();
            Change_4_Total();
            System.out.println("RListener19" + selected);
            System.out.println("RListener19" + rb.getId());

        }
    };
    private OnClickListener RListener20 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[19] = rb.getId();
            Change_4_Total();
            System.out.println("RListener20" + selected);
            System.out.println("RListener20" + rb.getId());

        }
    };

    /**
     * First listener of block five: position 20, with the subtotal recomputed through
     * Change_5_Total.
     */
    private OnClickListener RListener21 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[20] = rb.getId();
            Change_5_Total();
            System.out.println("RListener21" + selected);
            System.out.println("RListener21" + rb.getId());

        }
    };
    private OnClickListener RListener22 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[21] = rb.getId();
            Change_5_Total();
            System.out.println("RListener22" + selected);
            System.out.println("RListener22" + rb.getId());

        }
    };
    private OnClickListener RListener23 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[22] = rb.getId();
            Change_5_Total();
            System.out.println("RListener23" + selected);
            System.out.println("RListener23" + rb.getId());

        }
    };
    private OnClickListener RListener24 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[23] = rb.getId();
            Change_5_Total();
            System.out.println("RListener24" + selected);
            System.out.println("RListener24" + rb.getId());

        }
    };
    /**
     * Last position, 24; across the 25 listeners each index of aTotal is written by exactly one of
     * them.
     */
    private OnClickListener RListener25 = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();
            aTotal[24] = rb.getId();
            Change_5_Total();
            System.out.println("RListener25" + selected);
            System.out.println("RListener25" + rb.getId());

        }
    };

    /**
     * Shared by both status buttons. It sets both checked states by hand so exactly one of them
     * stays checked, and stores the matching status text; any id other than 7 is treated as
     * Completed.
     */
    private OnClickListener RListener_InCompleted = new OnClickListener() {
        public void onClick(View v) {

            RadioButton rb = (RadioButton) v;
            int selected = rb.getId();

            if (rb.getId() == 7) {
                rbIProgress.setChecked(true);
                rbCompleted.setChecked(false);
                strInComplete = "In Progress";
            }

            else {
                rbIProgress.setChecked(false);
                rbCompleted.setChecked(true);
                strInComplete = "Completed";
            }

        }

    };

    /**
     * Does nothing; each button in this form is given its own listener.
     */
    @Override
    public void onClick(View v) {

    }

    /**
     * Rebuilds block one's sum from scratch instead of adding the new score, so changing an answer
     * from 4 to 1 lowers the sum correctly. Positions still at 89 are skipped: answers 4, 89, 2,
     * 0, 3 give 9. An answered 0 adds nothing but, unlike 89, counts as answered when saving.
     */
    public void Change_1_Total() {

        System.out.println("Change Total");
        aSubTotal[0] = 0;
        for (int i = 0; i < 5; i++) {
            if (aTotal[i] != 89)
                aSubTotal[0] += aTotal[i];
        }
        // st_1 exists only once onCreate has built block one's fifth row; the listeners that reach
        // this method are attached in that same pass.
        st_1.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[0]));

        // Each subtotal change ends in Main_Total, so the grand total follows every tap.
        Main_Total();
    }

    /**
     * Same recomputation as Change_1_Total over positions 5 to 9, stored in aSubTotal[1] and shown
     * in st_2.
     */
    public void Change_2_Total() {

        aSubTotal[1] = 0;
        for (int i = 5; i < 10; i++) {
            if (aTotal[i] != 89)
                aSubTotal[1] += aTotal[i];
        }

        st_2.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[1]));

        Main_Total();
    }

    /**
     * Same recomputation over positions 10 to 14, stored in aSubTotal[2] and shown in st_3.
     */
    public void Change_3_Total() {

        aSubTotal[2] = 0;
        for (int i = 10; i < 15; i++) {
            if (aTotal[i] != 89)
                aSubTotal[2] += aTotal[i];
        }
        st_3.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[2]));

        Main_Total();
    }

    /**
     * Same recomputation over positions 15 to 19, stored in aSubTotal[3] and shown in st_4.
     */
    public void Change_4_Total() {

        aSubTotal[3] = 0;
        for (int i = 15; i < 20; i++) {
            if (aTotal[i] != 89)
                aSubTotal[3] += aTotal[i];
        }
        st_4.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[3]));
        Main_Total();
    }

    /**
     * Same recomputation over positions 20 to 24, stored in aSubTotal[4] and shown in st_5.
     */
    public void Change_5_Total() {

        aSubTotal[4] = 0;
        for (int i = 20; i < 25; i++) {
            if (aTotal[i] != 89)
                aSubTotal[4] += aTotal[i];
        }
        st_5.setText(getResources().getString(R.string.SubTotal) + String.valueOf(aSubTotal[4]));
        Main_Total();
    }

    /**
     * Adds the five block sums; a block never tapped contributes its default 0. With subtotals 9,
     * 0, 0, 12 and 0 the label reads the GrandTotal string, a dash and 21. Each block tops out at
     * 20, so the total stays between 0 and 100.
     */
    public void Main_Total() {

        int FinalTotal = aSubTotal[0] + aSubTotal[1] + aSubTotal[2] + aSubTotal[3] + aSubTotal[4];

        tvMainTotal.setText(getResources().getString(R.string.GrandTotal) + " - " + FinalTotal);

    }

    /**
     * Shows str in a dialog that cannot be cancelled with back or an outside tap; the OK handler
     * is empty and the dialog's standard button handling dismisses it.
     */
    public void AlertCall(String str) {

        AlertDialog.Builder builder = new AlertDialog.Builder(this);
        builder.setMessage(str)
                .setCancelable(false)
                .setPositiveButton(getResources().getString(R.string.OK), new DialogInterface.OnClickListener() {
                    public void onClick(DialogInterface dialog, int id) {

                    }
                });

        AlertDialog alert = builder.create();
        alert.show();
    }

    // // FOR ANIMATION

    Animation inFromRightAnimation;
    /**
     * Loaded once in setAnimations and reused for every flip; a swipe toward the right pairs
     * inFromLeft with outToRight, and one toward the left pairs inFromRight with outToLeft.
     */
    Animation inFromLeftAnimation;
    Animation outToRightAnimation;
    Animation outToLeftAnimation;

    /**
     * X of the last ACTION_DOWN, written by both FlickTouchEvent and dispatchTouchEvent; ACTION_UP
     * and ACTION_CANCEL compare currentX against it.
     */
    private float lastTouchX;
    private float currentX;
    private float oldTouchValue;

    /**
     * Installs the swipe handler on re; re must already be assigned when this runs.
     */
    protected void setListeners() {
        re.setOnTouchListener(new FlickTouchEvent());
    }

    /**
     * The flip code hands these fields to the flipper, so this has to run before the first swipe;
     * onCreate calls it right after setListeners.
     */
    protected void setAnimations() {

        inFromRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_in);
        inFromLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_in);

        outToRightAnimation = AnimationUtils.loadAnimation(this, R.anim.right_out);
        outToLeftAnimation = AnimationUtils.loadAnimation(this, R.anim.left_out);

    }

    /**
     * Swipe handler on re. On up it compares the down X with the up X: a move right of more than
     * 150 px shows the previous page, a move left of more than 150 px the next. Returning true for
     * every event keeps re receiving the rest of the gesture.
     */
    private class FlickTouchEvent implements OnTouchListener {
        @Override
        public boolean onTouch(View v, MotionEvent event) {

            switch (event.getAction()) {
                case MotionEvent.ACTION_DOWN: {
                    lastTouchX = event.getX();
                    break;
                }
                case MotionEvent.ACTION_UP: {
                    // was a left to right motion
                    currentX = event.getX();
                    // Down at 100 and up at 300 gives -200, below -150, so the previous page is
                    // shown; a 120 px drag flips nothing.
                    if ((lastTouchX - currentX) < -150) {
                        Log.v("FTL", "right fired!");
                        vf.setInAnimation(inFromLeftAnimation);
                        vf.setOutAnimation(outToRightAnimation);
                        vf.showPrevious();
                    }
                    // was a right to left motion
                    if ((lastTouchX - currentX) > 150) {
                        Log.v("FTL", "left fired!");
                        vf.setInAnimation(inFromRightAnimation);
                        vf.setOutAnimation(outToLeftAnimation);
                        vf.showNext();
                    }
                    break;
                }
                // A cancelled gesture flips on any horizontal difference with no threshold; equal
                // positions flip nothing, and the two strict comparisons exclude each other.
                case MotionEvent.ACTION_CANCEL: {
                    currentX = event.getX();
                    if (lastTouchX < currentX) {
                        Log.v("FTL", "right fired!");
                        vf.setInAnimation(inFromLeftAnimation);
                        vf.setOutAnimation(outToRightAnimation);
                        vf.showPrevious();
                    }
                    if (lastTouchX > currentX) {
                        Log.v("FTL", "left fired!");
                        vf.setInAnimation(inFromRightAnimation);
                        vf.setOutAnimation(outToLeftAnimation);
                        vf.showNext();
                    }
                    break;
                }
            }
            return true;
        }
    }

    /**
     * Back does not close the form: it shows the SaveAuditFirst toast and jumps to the flipper's
     * child at index 2, and returning true keeps the default back handling from running. Other
     * keys go to the superclass.
     */
    public boolean onKeyDown(int keyCode, KeyEvent event) {
        if ((keyCode == KeyEvent.KEYCODE_BACK)) {
            Toast.makeText(getApplicationContext(), getResources().getString(R.string.SaveAuditFirst), Toast.LENGTH_LONG)
                    .show();

            vf.setDisplayedChild(2);

            return true;

        }
        return super.onKeyDown(keyCode, event);

    }

    /**
     * Runs for every touch in the activity. super is called first so child views still receive the
     * event, and the return value is always true whatever they did. Uses a 130 px threshold, lower
     * than FlickTouchEvent's 150 px, and shares lastTouchX and currentX with it. A swipe that
     * FlickTouchEvent has already flipped while super ran is not flipped a second time here.
     */
    @Override
    public boolean dispatchTouchEvent(MotionEvent ev) {

        // The index is taken before super so that a flip made by a view's own touch handler during
        // dispatch shows up as a changed index.
        int shownChild = vf.getDisplayedChild();
        super.dispatchTouchEvent(ev);
        if (vf.getDisplayedChild() != shownChild) {
            return true;
        }
        switch (ev.getAction()) {
            case MotionEvent.ACTION_DOWN: {
                // Written after super, so for a down event this method's value is the one kept in
                // lastTouchX.
                lastTouchX = ev.getX();

                break;
            }

            case MotionEvent.ACTION_UP: {
                // was a left to right motion
                currentX = ev.getX();
                // Down at 400 and up at 250 gives 150, above 130, so the next page is shown. A 140
                // px drag passes here although FlickTouchEvent's 150 px test let it through
                // unflipped.
                if ((lastTouchX - currentX) < -130) {
                    Log.v("FTL", "right fired!");
                    vf.setInAnimation(inFromLeftAnimation);
                    vf.setOutAnimation(outToRightAnimation);
                    vf.showPrevious();
                }

                // was a right to left motion
                if ((lastTouchX - currentX) > 130) {
                    Log.v("FTL", "left fired!");
                    vf.setInAnimation(inFromRightAnimation);
                    vf.setOutAnimation(outToLeftAnimation);
                    vf.showNext();
                }
                break;
            }

            // As in FlickTouchEvent, a cancel flips on any difference at all, in the direction the
            // finger moved.
            case MotionEvent.ACTION_CANCEL: {
                currentX = ev.getX();
                if (lastTouchX < currentX) {
                    Log.v("FTL", "right fired!");
                    vf.setInAnimation(inFromLeftAnimation);
                    vf.setOutAnimation(outToRightAnimation);
                    vf.showPrevious();
                }

                if (lastTouchX > currentX) {
                    Log.v("FTL", "left fired!");
                    vf.setInAnimation(inFromRightAnimation);
                    vf.setOutAnimation(outToLeftAnimation);
                    vf.showNext();
                }
                break;
            }
        }
        return true;

    }

    /**
     * Tells EasyTracker the activity started; onStop sends the matching stop, so the two calls
     * stay paired.
     */
    @Override
    protected void onStart() {
        super.onStart();
        EasyTracker.getInstance().activityStart(this);
    }

    @Override
    protected void onStop() {
        super.onStop();
        EasyTracker.getInstance().activityStop(this);
    }

}
