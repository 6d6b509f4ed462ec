/*
 * Wraps another component's factory so each creation runs inside a named Firebase trace section,
 * pushed before and popped after the wrapped create call.
 */
package app.tracing;

import com.google.firebase.components.Component;
import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.tracing.FirebaseTrace;

public final class TracedComponentFactory implements ComponentFactory {
  public final String traceName;
  public final Component component;

  public TracedComponentFactory(String traceName, Component component) {
    this.traceName = traceName;
    this.component = component;
  }

  @Override
  public Object create(ComponentContainer container) {
    try {
      FirebaseTrace.pushTrace(traceName);
      return component.getFactory().create(container);
    } finally {
      // Popping in finally closes the section even when the wrapped factory throws, keeping pushes
      // and pops balanced.
      FirebaseTrace.popTrace();
    }
  }
}
