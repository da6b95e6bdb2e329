// Stand-in for Play services' Task.
package gmstasks;

public final class Task {
    private boolean complete;
    private Object result;

    void complete(Object result) {
        this.result = result;
        this.complete = true;
    }

    public boolean isComplete() {
        return complete;
    }

    public Object getResult() {
        return result;
    }
}
