/*
 * Checked failure whose message gives the entity class's simple name and the missing id.
 */
package cpdt.client.lazylist;

public class EntityNotFoundException extends Exception {

    public EntityNotFoundException(Class<?> entityClass, Object id) {
        super(entityClass.getSimpleName() + " " + id + " not found");
    }
}
