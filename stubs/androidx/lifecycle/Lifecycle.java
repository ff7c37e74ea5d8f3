// Stand-in for androidx's Lifecycle: a state that observers follow, and the slot for its scope.
package androidx.lifecycle;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;
import java.util.concurrent.atomic.AtomicReference;

public class Lifecycle {
    public final AtomicReference<Object> mInternalScopeRef = new AtomicReference<>();
    private final List<Observer> observers = new CopyOnWriteArrayList<>();
    private volatile State state = State.INITIALIZED;

    public State getCurrentState() {
        return state;
    }

    /** Moves to the state and tells each observer. */
    public void setCurrentState(State state) {
        this.state = state;
        for (Observer observer : observers) {
            observer.onStateChanged(state);
        }
    }

    public void addObserver(Observer observer) {
        // A new observer gets no catch-up call, unlike androidx, which brings it up to the current
        // state.
        observers.add(observer);
    }

    public void removeObserver(Observer observer) {
        observers.remove(observer);
    }

    public enum State {
        DESTROYED, INITIALIZED, CREATED, STARTED, RESUMED
    }

    public interface Observer {
        void onStateChanged(State state);
    }
}
