package ralleria.asianbeauty.activity;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotSame;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;

import android.app.AlertDialog;
import android.app.Dialog;

import java.lang.reflect.Field;
import java.util.ArrayList;
import java.util.List;

import org.andengine.entity.IEntity;
import org.andengine.entity.scene.Scene;
import org.andengine.entity.sprite.AnimatedSprite;
import org.andengine.entity.sprite.ButtonSprite;
import org.andengine.entity.sprite.Sprite;
import org.andengine.entity.text.Text;
import org.andengine.opengl.texture.region.TextureRegion;
import org.android.datastore.LocalStore;
import org.junit.Test;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

public class GameTest extends PlayerTestBase {
	/**
	 * This is the key under which progress stars are stored; tests write to it before start to set
	 * known stars.
	 */
	static final String STAR_KEY = MainActivity.PREF_FILE_NAME + "_dava0_star";

	<T> List<T> children(Class<T> type) {
		// Only the current scene's direct children are collected, in attach order, so indexes such
		// as get(9) depend on that order.
		List<T> found = new ArrayList<T>();
		for (int i = 0; i < scene().getChildCount(); i++) {
			IEntity child = scene().getChildByIndex(i);
			if (type.isInstance(child)) {
				found.add(type.cast(child));
			}
		}
		return found;
	}

	/** The lit stars under the pictures of the selection's page. */
	int litStars() {
		int lit = 0;
		for (Sprite star : children(Sprite.class)) {
			// A star counts as lit when it is a plain Sprite (not a subclass) whose region starts
			// right of x 0 in its texture.
			lit += star.getClass() == Sprite.class && ((TextureRegion) star.getTextureRegion()).getTextureX() > 0 ? 1 : 0;
		}
		return lit;
	}

	String pageNumber() {
		// The page number is the scene's first Text.
		return children(Text.class).get(0).getText().toString();
	}

	void play() {
		start();
		tapCenter(scene().getChildByIndex(0));
	}

	/** Taps the picture at the page's row and column, and waits for its game. */
	void choose(int row, int column) throws Exception {
		final Scene selection = scene();
		// A grid cell starts at (20 + 160·column, 70 + 208·row), and 56,70 is added to reach its
		// centre; for example, row 1, column 2 taps (396, 348).
		tap(20 + 160 * column + 56, 70 + 208 * row + 70);
		// The selection scene is captured first, so the wait ends only when a new scene is set and
		// its loading has finished.
		until(() -> scene() != selection && SceneSortMyTile.finishLoadScene, 10);
	}

	@SuppressWarnings("unchecked")
	<T> T game(String name) throws Exception {
		Field field = SceneSortMyTile.class.getDeclaredField(name);
		field.setAccessible(true);
		// Fields are read from the single game scene in MainActivity.tenBlocks, so this works only
		// after a game is chosen.
		return (T) field.get(MainActivity.tenBlocks);
	}

	int number(int mask) throws Exception {
		// Masks are numbered row by row over three columns, so mask 7 is frames[2][1].
		Object frame = ((Object[][]) game("frames"))[mask / 3][mask % 3];
		Field hiddenNumber = frame.getClass().getDeclaredField("hiddenNumber");
		hiddenNumber.setAccessible(true);
		return hiddenNumber.getInt(frame);
	}

	void tapMask(int mask) {
		// Masks are 160 px cells starting at y 130; for example, mask 4 is tapped at (240, 370).
		tap(160 * (mask % 3) + 80, 130 + 160 * (mask / 3) + 80);
	}

	int maskWith(int number, int other) throws Exception {
		// Finds the first of the twelve masks that hides the given number, skipping other; -1
		// skips none.
		for (int mask = 0; mask < 12; mask++) {
			if (mask != other && number(mask) == number) {
				return mask;
			}
		}
		// Reached only if no mask still holds that number.
		throw new AssertionError();
	}

	/** Turns a mask and one with another number. */
	void mismatch(int mask) throws Exception {
		tapMask(mask);
		// For mask 0, the partner is mask 1, or mask 2 if mask 1 hides the same number, so the two
		// turned masks always differ.
		tapMask(number(mask) == number(mask == 0 ? 1 : 0) ? 2 : mask == 0 ? 1 : 0);
	}

	void winAll() throws Exception {
		// Matches the six pairs in turn, and the second search skips the mask just tapped.
		for (int number = 1; number <= 6; number++) {
			int first = maskWith(number, -1);
			tapMask(first);
			tapMask(maskWith(number, first));
		}
	}

	String turns() throws Exception {
		return ((Text) game("turnText")).getText().toString();
	}

	boolean boardShown() throws Exception {
		return ((Sprite) game("bigMask")).isVisible();
	}

	ButtonSprite resultButton(int index) throws Exception {
		return ((ButtonSprite[]) game("buttonSpr"))[index];
	}

	@Test
	public void playShowsThePageOfPicturesWithTheirStarsAndTheArrowsTurnIt() throws Exception {
		int[][][] stars = new int[2][1][72];
		// Picture 4 of page 1 gets two stars, so these are the only lit stars expected on that
		// page.
		stars[1][0][4] = 2;
		LocalStore.putObject(STAR_KEY, stars, org.robolectric.RuntimeEnvironment.getApplication());
		play();
		// The nine pictures come first; the two remaining buttons are the arrows, at indexes 9 and
		// 10.
		assertEquals(9, children(ButtonSprite.class).size() - 2);
		assertEquals(2, litStars());
		assertEquals("1", pageNumber());
		ButtonSprite left = children(ButtonSprite.class).get(9), right = children(ButtonSprite.class).get(10);
		tapCenter(right);
		assertEquals("2", pageNumber());
		assertEquals(0, litStars());
		tapCenter(left);
		// A second left tap on page 1 must leave the page at 1.
		tapCenter(left);
		assertEquals("1", pageNumber());
		assertEquals(2, litStars());
		// Nine right taps from page 1 stop at page 8, and that page still shows nine pictures (8 ×
		// 9 = 72).
		for (int i = 0; i < 9; i++) {
			tapCenter(right);
		}
		assertEquals("8", pageNumber());
		assertEquals(9, children(ButtonSprite.class).size() - 2);
	}

	@Test
	public void aPictureHidesSixPairsUnderTwelveMasks() throws Exception {
		play();
		// This taps the first picture without waiting, so the loading dialog can be seen while it
		// is showing.
		tap(20 + 56, 70 + 70);
		Dialog loading = ShadowDialog.getLatestDialog();
		assertTrue(loading.isShowing());
		until(() -> !loading.isShowing(), 10);
		// Twelve masks plus three other buttons.
		assertEquals(12, children(ButtonSprite.class).size() - 3);
		assertEquals("4", turns());
		assertEquals(285f, ((Sprite) game("tubTime2")).getWidth(), 0);
		mismatch(0);
		assertEquals("3", turns());
		Text number = children(Text.class).get(children(Text.class).size() - 1);
		// The number revealed by the mismatch fades out and is then detached.
		until(() -> number.getParent() == null, 5);
		assertEquals(0f, number.getAlpha(), 0);
		int pair = maskWith(number(0), 0);
		tapMask(0);
		// Tapping a mask twice neither matches nor costs a turn.
		tapMask(0);
		tapMask(pair);
		assertEquals("3", turns());
		// The matched pair's two masks are removed.
		assertEquals(10, children(ButtonSprite.class).size() - 3);
		Scene game = scene();
		tapMask(7);
		tapMask(7);
		// Two taps on a single mask must not end the game scene.
		assertSame(game, scene());
	}

	@Test
	public void aWinStoresTheBestTimeAndStarsAndShowsTheResultBoardWhoseReplayStartsAfresh() throws Exception {
		int[][][] best = new int[2][1][72];
		best[1][0][0] = 5;
		LocalStore.putObject(MainActivity.PREF_FILE_NAME + "_dava0_bestmove", best, org.robolectric.RuntimeEnvironment.getApplication());
		play();
		choose(0, 0);
		// These two mismatches use 2 of the 4 turns, and the test expects the later win to earn
		// two stars.
		mismatch(0);
		mismatch(0);
		winAll();
		until(this::boardShown, 10);
		assertEquals(2, GameConfig.star[1][0][0]);
		assertEquals(2, ((int[][][]) LocalStore.getObject(STAR_KEY, activity))[1][0][0]);
		assertEquals("BEST TIME: 0m0", ((Text) game("bestMoveText")).getText().toString());
		assertTrue(resultButton(0).isVisible() && resultButton(1).isVisible() && resultButton(2).isVisible());
		AnimatedSprite[] stars = game("starSprite");
		until(() -> stars[1].getCurrentTileIndex() == 1, 5);
		frames(30);
		assertEquals(0, stars[2].getCurrentTileIndex());
		Scene won = scene();
		// The first tap on this button hides the board; the second starts a new game.
		tapCenter(resultButton(1));
		assertFalse(boardShown());
		assertTrue(resultButton(1).isVisible());
		tapCenter(resultButton(1));
		assertNotSame(won, scene());
		assertEquals(12, children(ButtonSprite.class).size() - 3);
		assertEquals("4", turns());
	}

	@Test
	public void outOfTurnsTheGameStopsAndOffersAReplay() throws Exception {
		play();
		choose(0, 0);
		// Four mismatches use up every turn, after which a tap on a mask changes nothing.
		for (int i = 0; i < 4; i++) {
			mismatch(0);
		}
		frames(2);
		assertEquals("HẾT LƯỢT CHƠI!", ((Text) game("updateMoveText")).getText().toString());
		assertTrue(resultButton(1).isVisible());
		int children = scene().getChildCount();
		tapMask(3);
		assertEquals(children, scene().getChildCount());
	}

	@Test
	public void backKeyInTheGameAsksThenSavesAndReturnsToTheSelection() throws Exception {
		play();
		Scene selection = scene();
		choose(0, 0);
		Scene game = scene();
		back();
		click(AlertDialog.BUTTON_NEGATIVE);
		assertSame(game, scene());
		back();
		// Confirming saves the game under the savegame key and returns to the selection scene.
		click(AlertDialog.BUTTON_POSITIVE);
		assertSame(selection, scene());
		int[][][][] saved = (int[][][][]) LocalStore.getObject(MainActivity.PREF_FILE_NAME + "_dava0_savegame", activity);
		assertEquals(60, saved[1][0][0][12]);
	}

	@Test
	public void backKeyOnTheSelectionReturnsToTheMainMenu() {
		start();
		Scene menu = scene();
		tapCenter(menu.getChildByIndex(0));
		back();
		assertSame(menu, scene());
	}

	@Test
	public void nextAfterTheLastPictureIsTheFirstAndBackShowsTheSelectionWithTheNewStars() throws Exception {
		play();
		ButtonSprite left = children(ButtonSprite.class).get(9), right = children(ButtonSprite.class).get(10);
		// Seven right taps reach page 8, whose bottom-right picture is the last one, 71.
		for (int i = 0; i < 7; i++) {
			tapCenter(right);
		}
		choose(2, 2);
		assertEquals(71, SceneSelectPicture.PICTURE_CHOICE);
		winAll();
		until(this::boardShown, 10);
		tapCenter(resultButton(2));
		// Next after picture 71 wraps around to picture 0 with a fresh four-turn game.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals(0, SceneSelectPicture.PICTURE_CHOICE);
		assertEquals("4", turns());
		winAll();
		until(this::boardShown, 10);
		tapCenter(resultButton(0));
		// Going back shows page 8 with the three stars just won; page 1 then shows picture 0's
		// three stars.
		click(AlertDialog.BUTTON_POSITIVE);
		assertEquals("8", pageNumber());
		assertEquals(3, litStars());
		for (int i = 0; i < 7; i++) {
			tapCenter(left);
		}
		assertEquals(3, litStars());
	}

	@Test
	@GraphicsMode(GraphicsMode.Mode.NATIVE)
	public void progressLastsToTheNextStart() throws Exception {
		play();
		choose(0, 0);
		winAll();
		until(() -> GameConfig.star[1][0][0] == 3, 5);
		// The activity is destroyed and the static state is reset as in a new process, so the
		// progress must come back from storage.
		controller.pause().stop().destroy();
		newProcess();
		play();
		assertEquals(3, litStars());
		back();
		GalleryActivity gallery = GalleryTest.openGallery(this);
		// Picture 0 was won in this test, so its gallery picture unlocks; picture 1 stays locked.
		assertTrue(GalleryTest.unlocked(gallery, 0));
		assertFalse(GalleryTest.unlocked(gallery, 1));
	}
}
