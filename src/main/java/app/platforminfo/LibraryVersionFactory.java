/*
 * Firebase component factory that builds a library version entry from a fixed library name and a
 * version string taken from the app Context.
 */
package app.platforminfo;

import android.content.Context;

import com.google.firebase.components.ComponentContainer;
import com.google.firebase.components.ComponentFactory;
import com.google.firebase.platforminfo.AutoValue_LibraryVersion;
import com.google.firebase.platforminfo.LibraryVersionComponent;

public final class LibraryVersionFactory implements ComponentFactory {
  public final String libraryName;
  public final LibraryVersionComponent.VersionExtractor versionExtractor;

  public LibraryVersionFactory(String libraryName, LibraryVersionComponent.VersionExtractor versionExtractor) {
    this.libraryName = libraryName;
    this.versionExtractor = versionExtractor;
  }

  @Override
  public Object create(ComponentContainer container) {
    // The extractor runs on every create call with the container's Context, so the version is read
    // when the component is created, not when the factory is built.
    return new AutoValue_LibraryVersion(
        libraryName, versionExtractor.extract(container.get(Context.class)));
  }
}
