/**
 * Hit test and explosion reaction for anything a bullet checks.
 */
public abstract class GameObject {

    public abstract void onImpact(Impact hit);

    public abstract boolean isHitBy(GameObject bullet);
}
