/*
 * Calls viewer.resizeFixedTableViewport on every mouse drag so the fixed table's viewport follows
 * the drag; plain mouse moves do nothing.
 */
package com.ralnoro.ibiomatics.de.applet;

import java.awt.event.MouseEvent;
import java.awt.event.MouseMotionAdapter;

class ResizeMouseMotionAdapter extends MouseMotionAdapter {
    private final DataTableViewer viewer;

    ResizeMouseMotionAdapter(
            final DataTableViewer viewer) {
        this.viewer = viewer;
    }

    @Override
    public void mouseMoved(final MouseEvent e) {
    }

    @Override
    public void mouseDragged(final MouseEvent e) {
        viewer.resizeFixedTableViewport();
    }
}
