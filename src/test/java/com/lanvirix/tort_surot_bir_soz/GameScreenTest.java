/*
 * Robolectric tests that drive the game screen through taps on its letter buttons, answer slots
 * and help dialogs, then check the views against the stored columns of the words, levels and user
 * tables. Each test uses helpers inherited from Player. The @Before step maps level n to word n,
 * so the helpers here can work out where every letter belongs from level() and parent(). In a word
 * row, pN gives the slot that button N's letter fills (0 for an extra letter), lN the button now
 * standing in slot N, vlN and vbN mark revealed slots and removed buttons, and bN is button N's
 * letter. Most tests play level 1, whose word is АЛМА.
 */
package com.lanvirix.tort_surot_bir_soz;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;

import android.content.Intent;
import android.net.Uri;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.google.android.gms.ads.MobileAds;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowLog;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileInputStream;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Set;
import java.util.concurrent.TimeUnit;

@RunWith(RobolectricTestRunner.class)
public class GameScreenTest extends Player {
    /**
     * BUTTONS and SLOTS list the twelve button and slot views so that index n - 1 holds button or
     * slot n, the same numbering the database columns use.
     */
    private static final int[] BUTTONS = {R.id.btn1, R.id.btn2, R.id.btn3, R.id.btn4, R.id.btn5, R.id.btn6,
            R.id.btn7, R.id.btn8, R.id.btn9, R.id.btn10, R.id.btn11, R.id.btn12};
    private static final int[] SLOTS = {R.id.let1, R.id.let2, R.id.let3, R.id.let4, R.id.let5, R.id.let6,
            R.id.let7, R.id.let8, R.id.let9, R.id.let10, R.id.let11, R.id.let12};

    /** Level n shows word n, so that each test knows its words. */
    @Before
    public void levelsInWordOrder() {
        launch();
        // Sets parent to the level number for levels 1 to 6, so the board of level n is word n; a
        // test that needs more levels inserts its own rows.
        for (int level = 1; level <= 6; level++) {
            set("levels", level, "parent", level);
        }
    }

    @After
    public void adsFillAgain() {
        // withoutAVideoTheInfoDialogMustBeClosedFirst sets this flag, and resetting it after every
        // test means later tests again get ads that fill.
        MobileAds.noFill = false;
    }

    /**
     * The current level is the user's view_game value, and parent() follows that level's parent
     * column to the word row on screen.
     */
    private static int level() {
        return Integer.parseInt(user("view_game"));
    }

    private static int parent() {
        return Integer.parseInt(get("levels", level(), "parent"));
    }

    /**
     * Scans p1 to p12 of the shown word for the button whose letter belongs in the given slot, and
     * returns 0 when none does. For АЛМА, buttonFor(1) and buttonFor(4) are different buttons even
     * though both carry А, because each pN names a single slot.
     */
    private static int buttonFor(int slot) {
        int parent = parent();
        for (int button = 1; button <= 12; button++) {
            if (get("words", parent, "p" + button).equals("" + slot)) {
                return button;
            }
        }
        return 0;
    }

    /** The first button after the given one whose letter is not in the word. */
    private static int extraAfter(int button) {
        // The do-while moves past the given button before the first check, so the button passed in
        // is never returned: extraAfter(0) gives the first extra button and extraAfter(e) the next
        // extra after e.
        do {
            button++;
        } while (!get("words", parent(), "p" + button).equals("0"));
        return button;
    }

    private static TextView button(GameActivity game, int button) {
        return game.findViewById(BUTTONS[button - 1]);
    }

    private static TextView slot(GameActivity game, int slot) {
        return game.findViewById(SLOTS[slot - 1]);
    }

    /**
     * Only visible slots are counted, so the number of bracket pairs equals the word length: level
     * 1 with only slot 2 filled reads "[][Л][][]". Tests count filled slots with replace("[]",
     * "").length(), which gives 3 for "[Л]" (one letter) and 6 for "[А][Л]" (two letters).
     */
    private static String slots(GameActivity game) {
        StringBuilder text = new StringBuilder();
        for (int slot = 1; slot <= 12; slot++) {
            if (slot(game, slot).getVisibility() == View.VISIBLE) {
                text.append('[').append(slot(game, slot).getText()).append(']');
            }
        }
        return text.toString();
    }

    private static void click(GameActivity game, int id) {
        tap(game.findViewById(id));
    }

    private static void solve(GameActivity game) {
        // Finds each slot's button in slot order and then taps them in that order. Each letter
        // then lands in the first free slot, which is its own slot as long as the board starts
        // empty.
        int[] buttons = new int[get("words", parent(), "word").length()];
        for (int slot = 1; slot <= buttons.length; slot++) {
            buttons[slot - 1] = buttonFor(slot);
        }
        for (int button : buttons) {
            tap(button(game, button));
        }
    }

    /**
     * Opens the coin help menu, then picks the given option from it.
     */
    private static void help(GameActivity game, int option) {
        click(game, R.id.btn_help_coin);
        click(game, option);
    }

    @Test
    public void boardShowsTheLevelAndRestoresSavedSlots() {
        set("words", 1, "l2", buttonFor(2));
        GameActivity game = openGame();

        assertEquals("1", ((TextView) game.findViewById(R.id.btnlevel)).getText().toString());
        // 200 is the coin count of a fresh player here, and later tests start their coin sums from
        // it.
        assertEquals("200", ((TextView) game.findViewById(R.id.txtCoin)).getText().toString());
        assertEquals("[][Л][][]", slots(game));
        for (int b = 1; b <= 12; b++) {
            String expected = b == buttonFor(2) ? "" : get("words", 1, "b" + b);
            assertEquals(expected, button(game, b).getText().toString());
        }
        for (int id : new int[]{R.id.imageTL, R.id.imageTR, R.id.imageBL, R.id.imageBR}) {
            assertNotNull(((ImageView) game.findViewById(id)).getDrawable());
        }
        assertEquals(View.VISIBLE, game.findViewById(R.id.adView).getVisibility());
    }

    @Test
    public void lettersGoToTheFirstFreeSlotAndBack() {
        GameActivity game = openGame();
        // Taps А, Л and М in turn. Each letter fills the first free slot, and lN records the
        // number of the button placed in slot N.
        int a = buttonFor(1), l = buttonFor(2), m = buttonFor(3);
        tap(button(game, a));
        tap(button(game, l));
        tap(button(game, m));
        assertEquals("[А][Л][М][]", slots(game));
        assertEquals(Arrays.asList("" + a, "" + l, "" + m), Arrays.asList(get("words", 1, "l1"), get("words", 1, "l2"), get("words", 1, "l3")));

        // Tapping a filled slot sends its letter back: the slot empties, l2 becomes 0, and the
        // button shows Л again at full alpha.
        tap(slot(game, 2));
        assertEquals("[А][][М][]", slots(game));
        assertEquals("0", get("words", 1, "l2"));
        assertEquals("Л", button(game, l).getText().toString());
        assertEquals(1f, button(game, l).getAlpha(), 0f);

        // Slot 2 is now the first free slot, so the same button goes back there and not to slot 4.
        tap(button(game, l));
        assertEquals("[А][Л][М][]", slots(game));
        assertEquals("" + l, get("words", 1, "l2"));
    }

    @Test
    public void fullSlotsTakeNoMoreLettersAndLockedSlotsStay() {
        set("words", 1, "vl1", 1);
        set("words", 1, "l1", buttonFor(1));
        set("words", 1, "vb" + buttonFor(1), 1);
        // Slot 1 is marked revealed in vl1, holds its button in l1, and that button is flagged as
        // removed, so tapping the slot must not hand the letter back.
        GameActivity game = openGame();
        tap(slot(game, 1));
        assertEquals("[А][][][]", slots(game));

        int extra = extraAfter(0);
        tap(button(game, buttonFor(2)));
        tap(button(game, buttonFor(3)));
        tap(button(game, extra));
        String full = slots(game);
        // All four slots are now full with a wrong word, so tapping another extra button leaves
        // the slots unchanged and that button keeps its letter.
        int next = extraAfter(extra);
        tap(button(game, next));
        assertEquals(full, slots(game));
        assertEquals(get("words", 1, "b" + next), button(game, next).getText().toString());
    }

    @Test
    public void rightWordWinsAndWrongWordTurnsRed() {
        GameActivity game = openGame();
        // Slots 1 to 4 get А, Л, the second А and then М, spelling АЛАМ; a full but wrong word
        // brings the toast and turns the slot text red.
        tap(button(game, buttonFor(1)));
        tap(button(game, buttonFor(2)));
        tap(button(game, buttonFor(4)));
        tap(button(game, buttonFor(3)));
        assertEquals("Слово не верно!", ShadowToast.getTextOfLatestToast());
        int red = game.getResources().getColor(R.color.red);
        assertEquals(red, slot(game, 1).getCurrentTextColor());
        // Taking М out of slot 4 clears the red, and taking the second А out of slot 3 frees slots
        // 3 and 4 for the right order.
        tap(slot(game, 4));
        assertEquals(game.getResources().getColor(R.color.white), slot(game, 1).getCurrentTextColor());
        tap(slot(game, 3));

        // With АЛМА complete, the win dialog shows the spaced word, coins go from 200 to 210, and
        // the user is already on level 2 before the next button is pressed.
        tap(button(game, buttonFor(3)));
        tap(button(game, buttonFor(4)));
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogWin).getVisibility());
        assertEquals(" А Л М А ", ((TextView) game.findViewById(R.id.textWin)).getText().toString());
        String praise = ((TextView) game.findViewById(R.id.textVictory)).getText().toString();
        assertFalse(praise.isEmpty());
        assertEquals("210", user("coin"));
        assertEquals(2, level());
    }

    @Test
    public void nextReloadsTheBoardShowsTheInterstitialAndTheBonus() {
        // With bonus_level at 2, reaching level 2 brings up the bonus dialog.
        setUser("bonus_level", 2);
        GameActivity game = openGame();
        solve(game);
        click(game, R.id.textNextLevel);

        assertEquals(View.GONE, game.findViewById(R.id.dialogWin).getVisibility());
        assertEquals("2", ((TextView) game.findViewById(R.id.btnlevel)).getText().toString());
        // Level 2 shows word 2, which has seven slots.
        assertEquals("[][][][][][][]", slots(game));
        assertEquals("5", user("see_ad"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogBonus).getVisibility());

        // The bonus adds 3 keys and 400 coins to the 210 from the win, and moves bonus_level from
        // 2 to 32.
        click(game, R.id.btnGetBonus);
        assertEquals("3", user("keys"));
        assertEquals("610", user("coin"));
        assertEquals("32", user("bonus_level"));
        assertEquals(View.GONE, game.findViewById(R.id.dialogBonus).getVisibility());
    }

    @Test
    public void tripleCoinsPaysAfterTheVideo() {
        GameActivity game = openGame();
        solve(game);
        // Tripling after the video leaves 350 coins and moves straight on to level 2 without the
        // next button.
        click(game, R.id.imageX3Coins);
        assertEquals("350", user("coin"));
        assertEquals(View.GONE, game.findViewById(R.id.dialogWin).getVisibility());
        assertEquals("[][][][][][][]", slots(game));
    }

    @Test
    public void reviewIsAskedAtLevelForty() {
        // Adds 36 more level rows, all on word 1; level 40 is then pointed at word 2.
        for (int level = 6; level <= 41; level++) {
            db().execSQL("INSERT INTO levels (parent, value, ads) VALUES (1, 0, 0)");
        }
        set("levels", 40, "parent", 2);
        setUser("count_level", 42);
        setUser("bonus_level", 100);
        // Play starts at level 39. Finishing it and moving on must not log a review request, while
        // finishing level 40 logs exactly one ReviewManager entry.
        setUser("view_game", 39);
        GameActivity game = openGame();
        solve(game);
        click(game, R.id.textNextLevel);
        assertTrue(ShadowLog.getLogsForTag("ReviewManager").isEmpty());
        solve(game);
        assertEquals(1, ShadowLog.getLogsForTag("ReviewManager").size());
    }

    @Test
    public void pictureZoomsInWithItsCreditAndBack() {
        GameActivity game = openGame();
        click(game, R.id.imageTR);
        // Running the main looper for a second lets queued view work finish before visibility is
        // checked.
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.VISIBLE, game.findViewById(R.id.imageFull).getVisibility());
        TextView credit = game.findViewById(R.id.imageCopy);
        assertEquals(View.VISIBLE, credit.getVisibility());
        // The top-right picture's credit comes from the copy_2 column, with a © in front.
        assertEquals("© " + get("words", 1, "copy_2"), credit.getText().toString());

        click(game, R.id.imageFull);
        ShadowLooper.idleMainLooper(1, TimeUnit.SECONDS);
        assertEquals(View.GONE, game.findViewById(R.id.imageFull).getVisibility());
        assertEquals(View.GONE, credit.getVisibility());
    }

    @Test
    public void coinHelpsRevealRemoveChooseAndSkip() {
        // 1000 coins are enough for every help. The coin checks below fix the prices: revealing a
        // letter costs 60, removing extras 120, and choosing a letter 80.
        setUser("coin", 1000);
        GameActivity game = openGame();
        help(game, R.id.btnShowHelp);
        assertEquals("940", user("coin"));
        // Exactly one slot is now filled; the loop finds which one, and its vl flag must be set.
        assertEquals(3, slots(game).replace("[]", "").length());
        int slot = 1;
        while (slot(game, slot).getText().length() == 0) {
            slot++;
        }
        assertEquals("АЛМА".substring(slot - 1, slot), slot(game, slot).getText().toString());
        assertEquals("1", get("words", 1, "vl" + slot));

        // Removing extras sets vbN for every button whose pN is 0. Of the four word buttons, one
        // already stands in the revealed slot, so three letters are left on the buttons.
        help(game, R.id.btnHideHelp);
        assertEquals("820", user("coin"));
        StringBuilder left = new StringBuilder();
        for (int b = 1; b <= 12; b++) {
            if (get("words", 1, "p" + b).equals("0")) {
                assertEquals("1", get("words", 1, "vb" + b));
            }
            left.append(button(game, b).getText());
        }
        assertEquals(3, left.length());

        // Choosing a letter hides the button row and waits for a slot tap; other is slot 2 or 3,
        // whichever was not revealed.
        help(game, R.id.btnShowLetterHelp);
        assertEquals("740", user("coin"));
        assertEquals(View.VISIBLE, game.findViewById(R.id.infoShowLetter).getVisibility());
        assertEquals(View.GONE, game.findViewById(R.id.layoutButtons).getVisibility());
        int other = slot == 2 ? 3 : 2;
        tap(slot(game, other));
        assertEquals("АЛМА".substring(other - 1, other), slot(game, other).getText().toString());
        assertEquals("1", get("words", 1, "vl" + other));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutButtons).getVisibility());

        // Choosing again on the slot just revealed opens the info dialog instead. Once that is
        // closed, tapping a slot not yet revealed brings the button row back.
        help(game, R.id.btnShowLetterHelp);
        tap(slot(game, other));
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogInfo).getVisibility());
        assertEquals(game.getString(R.string.info_next_letter), ((TextView) game.findViewById(R.id.infoText)).getText().toString());
        click(game, R.id.buttonInfoClose);
        int third = 1;
        while (third == slot || third == other) {
            third++;
        }
        tap(slot(game, third));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutButtons).getVisibility());

        // Skipping leaves 460 coins and opens level 2 with its seven empty slots.
        help(game, R.id.btnNextHelp);
        assertEquals("460", user("coin"));
        assertEquals(2, level());
        assertEquals("[][][][][][][]", slots(game));
    }

    @Test
    public void helpsWithTooFewCoinsChargeNothing() {
        // 50 coins are below every price, so each help leaves the coins, slots, button row and
        // level as they were.
        setUser("coin", 50);
        GameActivity game = openGame();
        for (int option : new int[]{R.id.btnShowHelp, R.id.btnHideHelp, R.id.btnShowLetterHelp, R.id.btnNextHelp}) {
            help(game, option);
        }
        assertEquals("50", user("coin"));
        assertEquals("[][][][]", slots(game));
        assertEquals(View.VISIBLE, game.findViewById(R.id.layoutButtons).getVisibility());
        assertEquals(1, level());
    }

    @Test
    public void revealedLetterSendsAWrongLetterBackAndRemovingExtrasEmptiesTheirSlots() {
        setUser("coin", 1000);
        int extra = extraAfter(0);
        GameActivity game = openGame();
        // The extra letter lands in slot 1. Revealing slot 1 must send it back to its button and
        // record the А button in l1.
        tap(button(game, extra));
        help(game, R.id.btnShowLetterHelp);
        tap(slot(game, 1));
        assertEquals("А", slot(game, 1).getText().toString());
        assertEquals(get("words", 1, "b" + extra), button(game, extra).getText().toString());
        assertEquals("" + buttonFor(1), get("words", 1, "l1"));

        // The extra now goes to slot 2, the first free one, and removing extras must also empty
        // that slot.
        tap(button(game, extra));
        assertEquals("" + extra, get("words", 1, "l2"));
        help(game, R.id.btnHideHelp);
        assertEquals("[А][][][]", slots(game));
        assertEquals("0", get("words", 1, "l2"));
    }

    /** Each slot shows the letter of the button in its lN, no button stands in two slots, and a button in no slot shows its own letter unless removed. */
    private static void assertBoardAgrees(GameActivity game) {
        int parent = parent();
        Set<String> placed = new HashSet<>();
        for (int slot = 1; slot <= get("words", parent, "word").length(); slot++) {
            String in = get("words", parent, "l" + slot);
            assertEquals(in.equals("0") ? "" : get("words", parent, "b" + in), slot(game, slot).getText().toString());
            assertTrue("button " + in + " stands in two slots", in.equals("0") || placed.add(in));
        }
        for (int b = 1; b <= 12; b++) {
            // A button counts as free only if no lN names it and its vb flag is 0; every other
            // button must show an empty label.
            boolean free = !placed.contains("" + b) && get("words", parent, "vb" + b).equals("0");
            assertEquals(free ? get("words", parent, "b" + b) : "", button(game, b).getText().toString());
        }
    }

    @Test
    public void revealHintsKeepTheBoardTrueWithRepeatedLettersAndLettersInOtherSlots() {
        setUser("view_game", 4);
        setUser("coin", 1000);
        GameActivity game = openGame();
        String word = get("words", 4, "word");
        // Every slot gets a wrong button, and each slot's own button sits in another slot, so whatever
        // slot the random letter picks, a button has to leave a slot and another has to come back.
        for (int b : new int[]{buttonFor(5), buttonFor(4), extraAfter(0), buttonFor(3), buttonFor(1)}) {
            // Tapping in this order fills slots 1 to 5 with the letters for slots 5 and 4, an
            // extra, and the letters for slots 3 and 1.
            tap(button(game, b));
        }
        help(game, R.id.btnShowHelp);
        assertBoardAgrees(game);

        // Empties every filled slot that was not revealed, so all unrevealed slots are free again.
        for (int slot = 1; slot <= 5; slot++) {
            if (get("words", 4, "vl" + slot).equals("0") && slot(game, slot).getText().length() > 0) {
                tap(slot(game, slot));
            }
        }
        // first is the lowest unrevealed slot and chosen the next one. The button for chosen
        // therefore lands in first, and choosing chosen must pull it out, leaving first empty with
        // its l column at 0.
        int first = 1;
        while (get("words", 4, "vl" + first).equals("1")) {
            first++;
        }
        int chosen = first + 1;
        while (get("words", 4, "vl" + chosen).equals("1")) {
            chosen++;
        }
        tap(button(game, buttonFor(chosen)));
        help(game, R.id.btnShowLetterHelp);
        tap(slot(game, chosen));
        assertEquals("", slot(game, first).getText().toString());
        assertEquals("0", get("words", 4, "l" + first));
        assertBoardAgrees(game);

        // Fills each empty slot from any button showing the needed letter. Matching by text rather
        // than by buttonFor lets an equal letter come from any button that carries it. Completing
        // word 4 moves play to level 5.
        for (int slot = 1; slot <= 5; slot++) {
            if (slot(game, slot).getText().length() == 0) {
                int b = 1;
                while (!button(game, b).getText().toString().equals(word.substring(slot - 1, slot))) {
                    b++;
                }
                tap(button(game, b));
            }
        }
        assertEquals(5, level());
    }

    @Test
    public void skipOnTheLastLevelOpensTheFinishForCoinsAndForAVideo() {
        // Level 6 is the last level set up. Skipping it with 200 coins leaves 0, moves view_game
        // to 7 and opens the finish screen.
        setUser("view_game", 6);
        GameActivity game = openGame();
        help(game, R.id.btnNextHelp);
        assertEquals(FinishActivity.class.getName(), next(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals("0", user("coin"));
        assertEquals(7, level());

        // Skipping through the video help on the same level also reaches the finish screen.
        setUser("view_game", 6);
        game = openGame();
        click(game, R.id.btn_help_video);
        click(game, R.id.btnNextVideo);
        assertEquals(FinishActivity.class.getName(), next(game).getComponent().getClassName());
        assertEquals(7, level());
    }

    @Test
    public void askAFriendSharesAPictureOfTheBoard() throws Exception {
        GameActivity game = openGame();
        // The friend help sends a share intent whose stream points at screenshot.png in the
        // external cache.
        help(game, R.id.btnFriendHelp);
        Intent share = next(game);
        assertEquals(Intent.ACTION_SEND, share.getAction());
        Uri uri = share.getParcelableExtra(Intent.EXTRA_STREAM);
        assertEquals("content://com.lanvirix.tort_surot_bir_soz.GenericFileProvider/external_cache/screenshot.png", uri.toString());
        byte[] head = new byte[4];
        try (FileInputStream in = new FileInputStream(new File(game.getExternalCacheDir(), "screenshot.png"))) {
            // A PNG file starts with one non-ASCII byte followed by the letters PNG, so four bytes
            // are read and bytes 1 to 3 are compared.
            assertEquals(4, in.read(head));
        }
        assertEquals("PNG", new String(head, 1, 3, "US-ASCII"));
    }

    @Test
    public void videoHelpsWorkAfterTheAd() {
        GameActivity game = openGame();
        click(game, R.id.btn_help_video);
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogVideo).getVisibility());
        // Hiding by video flags the extra buttons the same way the coin help does.
        click(game, R.id.btnHideVideo);
        assertEquals(View.GONE, game.findViewById(R.id.dialogVideo).getVisibility());
        for (int b = 1; b <= 12; b++) {
            if (get("words", 1, "p" + b).equals("0")) {
                assertEquals("1", get("words", 1, "vb" + b));
            }
        }
        click(game, R.id.btn_help_video);
        click(game, R.id.btnShowVideo);
        // The video reveal fills one slot (3 characters); choosing a slot by video fills a second
        // (6 characters).
        assertEquals(3, slots(game).replace("[]", "").length());
        click(game, R.id.btn_help_video);
        click(game, R.id.btnShowLetterVideo);
        assertEquals(View.VISIBLE, game.findViewById(R.id.infoShowLetter).getVisibility());
        int empty = 1;
        while (slot(game, empty).getText().length() > 0) {
            empty++;
        }
        tap(slot(game, empty));
        assertEquals(6, slots(game).replace("[]", "").length());
        click(game, R.id.btn_help_video);
        // Skipping by video reaches level 2 and leaves the 200 coins untouched.
        click(game, R.id.btnNextVideo);
        assertEquals(2, level());
        assertEquals("200", user("coin"));
    }

    @Test
    public void withoutAVideoTheInfoDialogMustBeClosedFirst() {
        // Makes ads fail to fill for this test only; the @After step sets the flag back.
        MobileAds.noFill = true;
        GameActivity game = openGame();
        click(game, R.id.btn_help_video);
        click(game, R.id.btnShowLetterVideo);
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogInfo).getVisibility());
        assertEquals(game.getString(R.string.info_no_video), ((TextView) game.findViewById(R.id.infoText)).getText().toString());
        // While the info dialog is open, the video close button does nothing. After the info
        // dialog closes, the same button hides the video dialog, and no letter has been placed.
        click(game, R.id.buttonVideoClose);
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogVideo).getVisibility());

        click(game, R.id.buttonInfoClose);
        click(game, R.id.buttonVideoClose);
        assertEquals(View.GONE, game.findViewById(R.id.dialogVideo).getVisibility());
        assertEquals("[][][][]", slots(game));
    }

    @Test
    public void bonusCoinsButtonPaysAndComesBackTenLevelsOn() {
        // reward_100 at 1 shows the bonus coins button on level 1. Claiming it adds 250 coins (200
        // to 450) and moves reward_100 to 11.
        setUser("reward_100", 1);
        GameActivity game = openGame();
        assertEquals(View.VISIBLE, game.findViewById(R.id.viewBonusCoins).getVisibility());
        click(game, R.id.btnBonusCoins);
        assertEquals("450", user("coin"));
        assertEquals("11", user("reward_100"));
        assertEquals(View.GONE, game.findViewById(R.id.viewBonusCoins).getVisibility());
    }

    @Test
    public void shopOpensClosesAndCreditsThePacks() {
        GameActivity game = openGame();
        click(game, R.id.btnShop);
        assertEquals(View.VISIBLE, game.findViewById(R.id.dialogShop).getVisibility());
        click(game, R.id.buttonShopClose);
        assertEquals(View.GONE, game.findViewById(R.id.dialogShop).getVisibility());
        click(game, R.id.btnShop);

        int[] packs = {R.id.buttonCoinBottomRight, R.id.buttonCoinBottomLeft, R.id.buttonCoinCenterRight, R.id.buttonCoinCenterLeft};
        int[] coins = {20000, 4500, 2500, 950};
        int[] keys = {55, 24, 12, 5};
        // Running totals after each pack are 20200, 24700, 27200 and 28150 coins, and 55, 79, 91
        // and 96 keys; the shop's own coin label must show the last total.
        int coin = 200, key = 0;
        for (int i = 0; i < 4; i++) {
            click(game, packs[i]);
            coin += coins[i];
            key += keys[i];
            assertEquals("" + coin, user("coin"));
            assertEquals("" + key, user("keys"));
        }
        assertEquals("" + coin, ((TextView) game.findViewById(R.id.textCoinShop)).getText().toString());
    }

    @Test
    public void backClosesAndTheLastLevelLeadsToTheFinish() {
        GameActivity game = openGame();
        click(game, R.id.btnBack);
        assertTrue(game.isFinishing());

        // Solving the last level opens the finish screen and sets view_game to 7.
        setUser("view_game", 6);
        game = openGame();
        solve(game);
        assertEquals(FinishActivity.class.getName(), next(game).getComponent().getClassName());
        assertTrue(game.isFinishing());
        assertEquals(7, level());

        // With view_game already at 7, opening the game screen directly passes on to the finish
        // screen.
        game = open(GameActivity.class, new Intent(context(), GameActivity.class));
        assertEquals(FinishActivity.class.getName(), next(game).getComponent().getClassName());
    }

    @Test
    public void finishScreenClosesAndOpensTheStore() {
        // Play at level 7 opens the finish screen. Its store button sends a market link, or the
        // https store page once onlyWebAnswers is in effect.
        setUser("view_game", 7);
        MainActivity main = openMain();
        tap(main.findViewById(R.id.btnPlay));
        FinishActivity finish = open(FinishActivity.class, next(main));
        tap(finish.findViewById(R.id.goGooglePlay));
        assertEquals("market://details?id=com.lanvirix.tort_surot_bir_soz", next(finish).getData().toString());
        onlyWebAnswers();
        tap(finish.findViewById(R.id.goGooglePlay));
        assertEquals("https://play.google.com/store/apps/details?id=com.lanvirix.tort_surot_bir_soz", next(finish).getData().toString());
        tap(finish.findViewById(R.id.btnBack));
        assertTrue(finish.isFinishing());
    }
}
