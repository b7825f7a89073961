package it.zenvetec.oop15.mVillage.view.gameView;

import it.zenvetec.oop15.mVillage.view.gameView.gameMapSections.MapSection;

import java.awt.event.KeyEvent;
import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

/**
 * Implementation of {@link GameKeyEventDispatcher}.
 * It interprets the keys used to drive the movement of the map.
 * 
 * 
 *
 */
public class GameKeyEventDispatcherImpl implements GameKeyEventDispatcher {

	/**
	 * Shared by the event thread, which adds and removes keys, and the agent, which reads them;
	 * forEach on a synchronized set holds its lock, so reads and changes do not overlap.
	 */
	private final Set<Integer> pressedSet = Collections.synchronizedSet(new HashSet<>());

	private final GameView gameView;

	private final MapSection mapView;
	private final Agent agent;

	/**
	 * Held Escape repeats KEY_PRESSED events; this flag makes escape() run once per press until
	 * the key is released, and keeps the repeats from every window.
	 */
	private boolean escaping = false;

	/**
	 * Creates the dispatcher and starts the thread moving the map.
	 * 
	 * @param game
	 *            the game view
	 * @param map
	 *            the map view
	 */
	public GameKeyEventDispatcherImpl(final GameView game, final MapSection map) {
		this.agent = new Agent();
		this.gameView = game;
		this.mapView = map;
		// The movement thread starts here and runs until close is called.
		this.agent.start();
	}

	@Override
	public void close() {
		this.agent.interrupt();
	}

	@Override
	public void pause() {
		this.agent.pause();
	}

	@Override
	public void resume() {
		this.agent.resumeGame();
	}

	@Override
	public boolean dispatchKeyEvent(final KeyEvent e) {
		if (e.getKeyCode() == KeyEvent.VK_ESCAPE) {
			if (e.getID() == KeyEvent.KEY_PRESSED) {
				if (!escaping) {
					escaping = true;
					this.gameView.escape();
				} else {
					// A repeat would reach the pause dialog the press opened, and close it.
					return true;
				}
			} else if (e.getID() == KeyEvent.KEY_RELEASED) {
				escaping = false;
			}
		} else {
			synchronized (pressedSet) {
				// Only W, A, S and D are tracked; other keys are ignored.
				if (e.getKeyCode() == KeyEvent.VK_W || e.getKeyCode() == KeyEvent.VK_S || e.getKeyCode() == KeyEvent.VK_A
						|| e.getKeyCode() == KeyEvent.VK_D) {
					if (e.getID() == KeyEvent.KEY_PRESSED) {
						if (!pressedSet.contains(e.getKeyCode())) {
							pressedSet.add(e.getKeyCode());
						}
					} else if (e.getID() == KeyEvent.KEY_RELEASED) {
						if (pressedSet.contains(e.getKeyCode())) {
							pressedSet.remove(e.getKeyCode());
						}
					}
				}
			}
		}
		// False lets every other key event go on to normal dispatch.
		return false;
	}

	private class Agent extends Thread {

		/**
		 * With a 12 ms sleep a held key moves the map at most about 83 times per second (1000 /
		 * 12).
		 */
		private static final int SLEEP_TIME = 12;

		private volatile boolean running = true;
		private volatile boolean pause = false;

		@Override
		public void run() {
			while (running) {
				if (!pause) {
					// Every held key acts in the same tick, so W and D together move the map
					// diagonally.
					pressedSet.forEach(key -> {
						if (key == KeyEvent.VK_W) {
							mapView.moveUp();
						} else if (key == KeyEvent.VK_S) {
							mapView.moveDown();
						} else if (key == KeyEvent.VK_A) {
							mapView.moveLeft();
						} else if (key == KeyEvent.VK_D) {
							mapView.moveRight();
						}
					});
				}
				try {
					Thread.sleep(SLEEP_TIME);
				} catch (InterruptedException e) {
					// Nothing to do
				}
			}
		}

		@Override
		public void interrupt() {
			// running is cleared before waking the thread so the loop exits after the sleep;
			// repeated calls do nothing.
			if (running) {
				running = false;
				pause = true;
				super.interrupt();
			}
		}

		public void pause() {
			if (!isPaused()) {
				pause = true;
			}
		}

		public void resumeGame() {
			if (isPaused()) {
				pause = false;
			}
		}

		private boolean isPaused() {
			return pause;
		}
	}

}
