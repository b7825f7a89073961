package it.zenvetec.oop15.mVillage.controller.thread;

import it.zenvetec.oop15.mVillage.controller.Observer;

import java.util.concurrent.locks.ReentrantLock;

/**
 * This class is the implementation of the interface and the Thread which will
 * continuously work in the background. It uses an {@link Observer} object which
 * will notify the update of the situation, every time passes. The field
 * {@link #observer} need to be instantiated only once in the
 * {@link #MedievalThreadImpl(Observer)} constructor. The methods of this class
 * allow to start, to pause and to stop the Thread.
 * 
 */

public class MedievalThreadImpl extends Thread implements MedievalThread {

    /**
     * Milliseconds slept between two updates, so the situation is updated about every 5 seconds.
     */
    private static final int PRODUCTIVITY_TIME = 5000;
    private final ReentrantLock mutex = new ReentrantLock();

    private final Observer observer;
    private volatile boolean running, pause;

    /**
     * @param obs
     *            This class takes an instance of class Observer that implements
     *            Observer interface.
     */
    public MedievalThreadImpl(final Observer obs) {
        this.observer = obs;
        this.running = false;
        this.pause = false;
    }

    @Override
    public void start() {
        super.start();
    }

    @Override
    public void run() {
        // Set here and not in the constructor, so isRunning() stays false until the thread has
        // really started, and stopGame() called before that does nothing.
        this.running = true;
        while (this.running) {
            // While pause() holds this lock, the loop blocks here before the next update;
            // stopGame() interrupts the wait, and the loop checks running again. The lock is only
            // a gate: it is released before the update, so pause() never waits for a turn that
            // waits in turn for the event thread, e.g. to close a message.
            try {
                mutex.lockInterruptibly();
            } catch (InterruptedException e) {
                continue;
            }
            mutex.unlock();
            observer.updateSituation();
            try {
                // stopGame() interrupts this sleep, so the loop checks running at once instead of
                // waiting out the full interval.
                Thread.sleep(PRODUCTIVITY_TIME);
            } catch (InterruptedException e) {
                /*
                 * The loop condition decides whether to go on.
                 */
            }
        }
    }

    @Override
    public void pause() {
        if (!isPaused()) {
            // The calling thread becomes the lock owner. ReentrantLock only lets its owner unlock,
            // so resumeGame() must be called from that same thread.
            mutex.lock();
            this.pause = true;
        }
    }

    @Override
    public void resumeGame() {
        // stopGame() marks the game paused without taking the lock, so only the lock's owner
        // unlocks it.
        if (isPaused() && mutex.isHeldByCurrentThread()) {
            this.pause = false;
            mutex.unlock();
        }
    }

    @Override
    public void stopGame() {
        if (isRunning()) {
            // running is cleared before the interrupt, so the woken loop ends at once.
            this.running = false;
            interrupt();
            this.pause = true;
        }
    }

    @Override
    public boolean isRunning() {
        return this.running;
    }

    @Override
    public boolean isPaused() {
        return this.pause;
    }
}
