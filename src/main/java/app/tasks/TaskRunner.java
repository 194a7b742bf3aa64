package app.tasks;

/**
 * Runs a nested Task2, whose execute returns an object; runTask returns an object too.
 */
public interface TaskRunner {

    public interface Task2 {
        Object execute();
    }

    Object runTask(Task2 task2);
}
