/**
 * Declares no members and adds no behavior.
 */
public class SoundManager {
}
