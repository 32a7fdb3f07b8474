/*
 * Tests aiming, moving and firing by pressing keys on a live game opened through Host. Each test
 * starts a level and presses keys. After a shot it waits for the turn to pass, because the shell
 * and the burst run on their own threads. It then reads angle, velocity, position, terrain heights
 * and the game's private state through fields.
 */
import static org.junit.Assert.*;

import javax.microedition.lcdui.Image;

import org.junit.Test;

// jobs 6-8 of shared/JOBS.md: aim, move and fire, as the players press keys
public class GameTest {

    static Tank tank(GameScreen game, String name) {
	return (Tank) Host.field(game, name);
    }

    @Test
    public void aimChangesAngleAndVelocityOfTheTankWhoseTurnItIs() {
	GameScreen game = Host.startGame(1);
	Tank a = tank(game, "tankOne");
	Host.press(Host.UP, 3);
	Host.press(Host.SOFT_RIGHT, 2);
	// The tank starts at angle 25 and velocity 15, so three UP give 28 and two SOFT_RIGHT give 17.
	assertEquals(28, a.angle);
	assertEquals(17, a.velocity);
	Host.press(Host.DOWN, 100);
	Host.press(Host.SOFT_LEFT, 100);
	assertEquals(0, a.angle);
	assertEquals(0, a.velocity);
	Host.press(Host.UP, 100);
	int top = a.angle;
	Host.press(Host.UP, 1);
	assertEquals(top, a.angle);
	assertTrue(top >= 90);
	Host.press(Host.SOFT_RIGHT, 100);
	assertEquals(50, a.velocity);
	// B's angle is untouched: the keys aim only the tank whose turn it is.
	assertEquals(25, tank(game, "tankTwo").angle);
    }

    @Test
    public void moveIsAtMostThirtyStepsEachWayInOneTurn() {
	GameScreen game = Host.startGame(5);
	Tank a = tank(game, "tankOne");
	int start = a.getX();
	Host.press(Host.RIGHT, 40);
	// Forty presses move only thirty steps.
	assertEquals(start + 30, a.getX());
	assertEquals(30, a.getMoves());
	Host.press(Host.LEFT, 100);
	assertEquals(start - 30, a.getX());
	// At start minus 30 the count is still 30, so getMoves is expected to measure distance from
	// the turn's start, not presses.
	assertEquals(30, a.getMoves());
    }

    @Test
    public void shellIntoTheGroundCutsACraterAndPassesTheTurn() {
	GameScreen game = Host.startGame(1);
	Host.press(Host.RIGHT, 5);
	int[] before = (int[]) Terrain.heights.clone();
	Host.fire(game);
	assertTrue(Host.waitFor(() -> game.turn == 1));
	boolean lower = false;
	for (int x = 0; x < before.length; x++) {
	    // A larger height value means lower ground, because heights count down from the top toward
	    // Terrain.height.
	    lower |= Terrain.heights[x] > before[x];
	}
	assertTrue(lower);
	assertEquals(0, tank(game, "tankOne").getMoves());
	Host.press(Host.UP, 1);
	// One UP now turns B from 25 to 26, which shows the turn has passed.
	assertEquals(26, tank(game, "tankTwo").angle);
    }

    @Test
    public void shellsDownTheSameShaftToTheBottomLeaveTheGroundThere() {
	GameScreen game = Host.startGame(1);
	Host.press(Host.UP, 40);
	Host.press(Host.SOFT_LEFT, 5); // 65 degrees, velocity 10: the third shell bursts at y 214
	for (int shot = 0; shot < 3; shot++) {
	    Host.fire(game); // A
	    assertTrue(Host.waitFor(() -> game.turn == 1));
	    if (shot < 2) {
		Host.fire(game); // B, on its own side
		assertTrue(Host.waitFor(() -> game.turn == 0));
	    }
	}
	// Three shells down one shaft leave column 48 at Terrain.height, the bottom.
	assertEquals(Terrain.height, game.terrain.getHeightAt(48));
	int[] pixel = new int[1];
	((Image) Host.field(game, "background")).getRGB(pixel, 0, 1, 48, 216, 1, 1);
	// The crater is also cut into the background image; alpha is masked off before the comparison.
	assertEquals(0x66ccff, pixel[0] & 0xffffff);
    }

    @Test
    public void shellIntoTheOtherTankEndsTheGame() {
	GameScreen game = Host.startGame(2);
	Host.press(Host.UP, 20);
	Host.press(Host.SOFT_RIGHT, 20); // 45 degrees, velocity 35: on B
	Host.fire(game);
	assertTrue(Host.waitFor(() -> game.turn == 1));
	assertEquals(Boolean.TRUE, Host.field(game, "gameOver"));
	assertEquals("A", Host.field(game, "winnerLabel"));
	Bullet shell = game.bullet;
	Host.press(Host.UP, 1);
	Host.press(Host.SOFT_RIGHT, 1);
	Host.press(Host.FIRE, 1);
	// After game over, FIRE starts no new shell, and B's angle and velocity keep their starting
	// values.
	assertSame(shell, game.bullet);
	assertEquals(25, tank(game, "tankTwo").angle);
	assertEquals(15, tank(game, "tankTwo").velocity);
    }

    @Test
    public void shellThatLeavesAtTheSidePassesTheTurn() {
	GameScreen game = Host.startGame(2);
	Host.press(Host.UP, 20);
	Host.press(Host.SOFT_RIGHT, 35); // 45 degrees, velocity 50: over B
	int[] before = (int[]) Terrain.heights.clone();
	Host.fire(game);
	assertTrue(Host.waitFor(() -> game.turn == 1));
	// A shell that leaves at the side cuts no crater.
	assertArrayEquals(before, Terrain.heights);
	assertEquals(Boolean.FALSE, Host.field(game, "gameOver"));
    }
}
