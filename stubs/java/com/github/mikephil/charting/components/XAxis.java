// Stand-in for the outside library MPAndroidChart (com.github.mikephil.charting, not served by any registry reached
// here): keeps the data sets the app hands it and draws their lines plainly. Only the members this app calls.
package com.github.mikephil.charting.components;

public class XAxis extends AxisBase {
    /** Where the labels go; this stand-in draws them at the bottom, the one place the app asks for. */
    public enum XAxisPosition { BOTTOM }

    private XAxisPosition position = XAxisPosition.BOTTOM;

    public XAxisPosition getPosition() {
        return position;
    }

    public void setPosition(XAxisPosition position) {
        this.position = position;
    }
}
