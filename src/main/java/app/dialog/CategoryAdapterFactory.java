/*
 * Builds a new CategoryAdapter with its no-argument constructor on each get() call, fills its
 * injectable members through the stored MembersInjector, and returns it without caching.
 */
package app.dialog;

import dagger.MembersInjector;
import javax.inject.Provider;

// Creates a CategoryAdapter and injects its members.
public final class CategoryAdapterFactory implements Provider {
    public final MembersInjector<CategoryAdapter> membersInjector;

    public CategoryAdapterFactory(MembersInjector<CategoryAdapter> membersInjector) {
        this.membersInjector = membersInjector;
    }

    @Override
    public Object get() {
        MembersInjector<CategoryAdapter> membersInjector = this.membersInjector;
        CategoryAdapter categoryHelper = new CategoryAdapter();
        // Injection runs after construction, so members it sets are still unset inside the
        // constructor.
        membersInjector.injectMembers(categoryHelper);
        return categoryHelper;
    }
}
