/*
 * Mutable pair of a text label and an integer count, kept in public fields.
 */
package dalvenix.tjtech.cc.core.c.model;

public class LabeledCount {
  public String label;
  public int count;

  public LabeledCount(String label, int count) {
    this.label = label;
    this.count = count;
  }
}
