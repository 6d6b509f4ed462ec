/*
 * Stateless singleton factory that builds the default user agent publisher for the Firebase
 * component container.
 */
package app.platforminfo;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.DefaultUserAgentPublisher;
import com.google.firebase.platforminfo.GlobalLibraryVersionRegistrar;
import com.google.firebase.platforminfo.LibraryVersion;

public final class UserAgentPublisherFactory implements ComponentFactory {
  public static final UserAgentPublisherFactory INSTANCE = new UserAgentPublisherFactory();

  @Override
  public Object create(ComponentContainer container) {
    // Hands the publisher the set of all LibraryVersion components in the container together with
    // the process-wide version registrar.
    return new DefaultUserAgentPublisher(
        container.setOf(LibraryVersion.class),
        GlobalLibraryVersionRegistrar.getInstance()
    );
  }
}
