/*
 * Runs a one-back memory game: random gestures are appended to a sequence, and the player must
 * answer with the gesture added before the latest one. A correct answer raises the score and
 * appends another gesture; a wrong one ends the game through finish, unless the score is still 0.
 * start must run before resume, because only start creates the sequence the other methods read.
 */
package com.welroren.whatnext.game;

import com.welroren.whatnext.util.AppLog;

import java.util.ArrayList;
import java.util.List;
import java.util.Random;

public class GameEngine {

    public enum State{
        CREATED,
        STARTED,
        PAUSED,
        STOPPED;
    }

    public enum Task{
        TAP("TAP"),
        TAP_2("TAP TWICE"),
        SWIPE_UP("SWIPE UP"),
        SWIPE_RIGHT("SWIPE RIGHT"),
        SWIPE_LEFT("SWIPE LEFT"),
        SWIPE_DOWN("SWIPE DOWN");

        private final String label;

        private Task(String label) {
            this.label = label;
        }

        @Override
        public String toString() {
            return label;
        }
    }

    public interface GameListener{
        void onTaskAdded();
        void onGamePaused();
        void onTaskCompleted();
        void onGameOver();
    }

    private GameListener listener = null;
    private State state = State.STOPPED;
    private Task[] tasks = Task.values();
    /**
     * Drops by 200 at every fifth point, e.g. 2800 at score 5 and 2600 at score 10.
     */
    private int timeLimit = 3000;
    private int score = 0;
    private Random random = new Random();
    private List<Task> sequence = null;

    public GameEngine(GameListener listener){
        this.listener = listener;
    }

    // the task to answer is the one before the most recently added task
    private boolean checkTask(Task attemptedTask){
        boolean isTaskCorrect = true;
        // Needs at least two tasks in the sequence; with tasks A then B, the expected answer is A.
        if(sequence.get(sequence.size() - 2) == attemptedTask){
            advance();
        }else{
            AppLog.info("WHAT_NEXT?", "Current task---" + sequence.get(sequence.size() - 2));
            finish();
            isTaskCorrect = false;
        }
        return isTaskCorrect;
    }

    private void resumeFromPause(){
        listener.onTaskAdded();
    }

    private void addNextTask(){
        sequence.add(pickRandomTask());
        listener.onTaskAdded();
    }

    private Task pickRandomTask(){
        int randInt = random.nextInt(tasks.length);
        return tasks[randInt];
    }

    private void advance(){
        score++;
        sequence.add(pickRandomTask());

        if(score == 1)
            listener.onTaskCompleted();
        if(score%5 == 0)
            timeLimit -= 200;
    }

    public void start(){
        state = State.CREATED;
        sequence = new ArrayList<Task>();
    }

    public void onTaskCaptured(Task attemptedTask){
        AppLog.info("WHAT_NEXT?", "Task captured---" + attemptedTask);

        if(checkTask(attemptedTask)) {

            listener.onTaskCompleted();
        }
    }

    public void resume(){
        switch (state){
            case CREATED:
                addNextTask();
                break;
            case PAUSED:
                resumeFromPause();
                break;
            case STOPPED:
                addNextTask();
                break;
        }
    }

    public void pause(){
        state = State.PAUSED;
        listener.onGamePaused();
    }

    public void finish(){
        // A miss or finish at score 0 does not end the game: it counts as a point and adds a task
        // instead.
        if(score == 0){
            advance();
        }
        else{
            state = State.STOPPED;
            listener.onGameOver();
        }
    }

    public int getScore(){
        return score;
    }

    public int getTimeLimit() {
        return timeLimit;
    }

    /**
     * While each point adds one task, the sequence holds score plus one entries, so this is the
     * newest task, not the one to answer.
     */
    public Task getCurrentTask(){
        return sequence.get(score);
    }

    /**
     * True right after the first task is added, before any answer.
     */
    public boolean isFresh(){
        if(sequence != null && sequence.size() == 1){
            return true;
        }

        return false;
    }
}
