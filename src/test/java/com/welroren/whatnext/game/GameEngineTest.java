/*
 * Drives the engine directly, with no screen, and checks that the time limit drops by 200 ms for
 * each five points while right answers never end the game.
 */
package com.welroren.whatnext.game;

import static org.junit.Assert.assertEquals;

import com.welroren.whatnext.game.GameEngine.Task;

import org.junit.Test;

public class GameEngineTest {

    private int gameOvers;

    private final GameEngine engine = new GameEngine(new GameEngine.GameListener() {
        public void onTaskAdded() {}
        public void onGamePaused() {}
        public void onTaskCompleted() {}
        public void onGameOver() { gameOvers++; }
    });

    @Test
    public void everyFifthPointShortensTheTime() {
        engine.start();
        engine.resume();
        Task answer = engine.getCurrentTask();
        // answer holds the first task shown, because each capture must match the task shown just
        // before the current one.
        engine.finish(); // the countdown's end gives the first point
        for (int score = 1; score < 10; score++) {
            assertEquals(score < 5 ? 3000 : 2800, engine.getTimeLimit());
            Task shown = engine.getCurrentTask();
            engine.onTaskCaptured(answer);
            answer = shown;
        }
        assertEquals(10, engine.getScore());
        // Trace: points 1 to 4 give 3000, points 5 to 9 give 2800, and the tenth point brings
        // 2600.
        assertEquals(2600, engine.getTimeLimit());
        assertEquals(0, gameOvers);
    }
}
