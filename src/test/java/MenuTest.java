/*
 * Runs jobs in name order on one shared MIDlet. Each test leaves the menu as the next one expects,
 * with START selected and no game shown, so reordering or skipping a test can break the ones after
 * it.
 */
import static org.junit.Assert.*;

import org.junit.FixMethodOrder;
import org.junit.Test;
import org.junit.runners.MethodSorters;

// jobs 1-5 and 9 of shared/JOBS.md, in order, on one host
@FixMethodOrder(MethodSorters.NAME_ASCENDING)
public class MenuTest {

    static final int ORANGE = 0xFF9933;

    @Test
    public void job1_startShowsTheMenuWithStartSelected() {
	BattleField midlet = Host.midlet();
	assertSame(midlet.menu, Host.shown());
	// The selected item alone is drawn orange; item 1 is START.
	assertEquals(ORANGE, midlet.menu.colorFor(1));
	assertEquals(0x000000, midlet.menu.colorFor(2));
    }

    @Test
    public void job2_upAndDownKeepTheSelectionWithinTheFourItems() {
	MenuScreen menu = Host.midlet().menu;
	Host.press(Host.UP, 1);
	assertEquals(ORANGE, menu.colorFor(1));
	Host.press(Host.DOWN, 2);
	assertEquals(ORANGE, menu.colorFor(3));
	// Five more DOWN stop at the fourth item.
	Host.press(Host.DOWN, 5);
	assertEquals(ORANGE, menu.colorFor(4));
	assertEquals(0x000000, menu.colorFor(3));
	Host.press(Host.UP, 3);
	assertEquals(ORANGE, menu.colorFor(1));
    }

    @Test
    public void job3_helpShowsAndAnyKeyGoesBack() {
	Host.press(Host.DOWN, 1);
	Host.press(Host.FIRE, 1);
	assertTrue(Host.waitFor(() -> Host.shown() instanceof HelpScreen));
	// Key 53 is an arbitrary key; any key leaves help.
	Host.press(53, 1);
	assertTrue(Host.waitFor(() -> Host.shown() == Host.midlet().menu));
	// Puts the selection back on START for the next test.
	Host.press(Host.UP, 1);
    }

    @Test
    public void job4_levelStaysWithinOneToFive() {
	// startGame presses RIGHT eight times from level 1, and the level stops at 5.
	assertEquals(5, Host.startGame(9).level);
	assertEquals(1, Host.startGame(1).level); // nine steps left from 5
	Host.leave();
	Host.press(Host.RIGHT, 2); // on START: no change
	Host.press(Host.FIRE, 1);
	assertTrue(Host.waitFor(() -> Host.shown() instanceof GameScreen));
	assertEquals(1, ((GameScreen) Host.shown()).level);
    }

    @Test
    public void job5_startOpensTheChosenLevel() {
	GameScreen game = Host.startGame(3);
	assertEquals(3, game.level);
	assertEquals(0, game.turn);
	// back3.txt begins level at the screen's height less the level's offset
	assertEquals(220 - LevelConfig.terrainOffsets[2], game.terrain.getHeightAt(0));
	// The tanks' x positions are expected at 7 − 9 and 160 − 9.
	assertEquals(7 - 9, ((Tank) Host.field(game, "tankOne")).getX());
	assertEquals(160 - 9, ((Tank) Host.field(game, "tankTwo")).getX());
    }

    @Test
    public void job9_zeroLeavesAndStartBeginsAFreshGame() {
	GameScreen game = Host.startGame(1);
	Host.press(Host.UP, 1);
	Host.leave();
	assertSame(Host.midlet().menu, Host.shown());
	// Leaving frees the game's terrain.
	assertNull(game.terrain);
	GameScreen fresh = Host.startGame(1);
	assertNotSame(game, fresh);
	// The UP pressed in the old game does not carry over: the new tank starts at 25.
	assertEquals(25, ((Tank) Host.field(fresh, "tankOne")).angle);
    }
}
