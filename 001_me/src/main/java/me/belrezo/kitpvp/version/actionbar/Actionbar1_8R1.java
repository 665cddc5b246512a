package me.belrezo.kitpvp.version.actionbar;

/**
 * Action bar for 1.8 R1, where the chat serializer is a class of its own (TitleAPI.toComponent
 * picks it): the same packet as on 1.8 R2 and R3.
 */
public class Actionbar1_8R1 extends Actionbar1_8 {

    public Actionbar1_8R1(String version) {
        super(version);
    }
}
