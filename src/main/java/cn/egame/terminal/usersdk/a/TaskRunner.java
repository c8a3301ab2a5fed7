/*
 * Starts a fresh named thread for each task; the priority must lie between Thread.MIN_PRIORITY and
 * Thread.MAX_PRIORITY.
 */
package cn.egame.terminal.usersdk.a;

final class TaskRunner {
    /** Runs the task on a thread of its own with the given priority. */
    static void execute(Runnable task, int priority) {
        Thread thread = new Thread(task, "egame-task");
        thread.setPriority(priority);
        thread.start();
    }
}
