/*
 * Declares an empty class with no fields or methods.
 */
package roll.game.bunny.run.actors;

public class WormActor {
}
