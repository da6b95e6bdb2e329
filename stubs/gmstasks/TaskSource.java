// Stand-in for Play services' TaskCompletionSource.
package gmstasks;

public final class TaskSource {
    private final Task task = new Task();

    public Task getTask() {
        return task;
    }

    public void setResult(Object result) {
        task.complete(result);
    }
}
