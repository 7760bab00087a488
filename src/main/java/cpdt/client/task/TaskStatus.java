/*
 * Task statuses. SUCCESSFUL is the only constant.
 */
package cpdt.client.task;

public enum TaskStatus {
    SUCCESSFUL
}
