package it.zenvetec.oop15.mVillage.controller.thread;

/**
 * This class is the Thread which will continuously work in the background. It
 * controls everything should happen when the time passes. The methods of this
 * class allow to start, to pause and to stop the Thread.
 * 
 */

public interface MedievalThread {

    /**
     * Let's the Thread to go in pause. The Thread will be kept by a Lock so it
     * can't be resumed with the {@link #start()} method.
     */
    void pause();

    /**
     * Begins the Thread. If it was in pause status before, the lock will make
     * the Thread wait until {@link #resumeGame()} is called.
     */
    void start();

    /**
     * Resumes a paused Thread. It does nothing if the Thread was not paused
     * before.
     */
    void resumeGame();

    /**
     * Stops the MedievalVillage game. Set the flag pause to 'TRUE' and the flag
     * running to 'FALSE'. This will cause the main loop to 'dirt break' itself.
     */
    void stopGame();

    /**
     * This returns a value based on the status of the field running.
     * 
     * @return a boolean which is 'TRUE' if the thread is currently running else
     *         'FALSE'.
     */
    boolean isRunning();

    /**
     * This returns a value based on the status of the field pause.
     * 
     * @return a boolean which is 'TRUE' if the thread is currently paused or it
     *         has been stopped, else 'FALSE'.
     */
    boolean isPaused();
}
