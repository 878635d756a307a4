/*
 * Shows a login error on the presenter's view. An ApiException is mapped by its kind's ordinal to
 * a resource message or the parsed server message, and any other Throwable shows the
 * unexpected-error text.
 */
package app.ui.login;

import java.io.IOException;

import app.model.BaseResponse;
import app.remote.error.ApiException;
import io.reactivex.functions.Consumer;

public final class LoginErrorHandler implements Consumer<Throwable> {
  public final LoginPresenter presenter;

  public LoginErrorHandler(LoginPresenter presenter) {
    super();
    this.presenter = presenter;
  }

  @Override
  public void accept(Throwable it) throws IOException {
    LoginPresenter presenter = this.presenter;
    if (it instanceof ApiException) {
      ApiException apiException = (ApiException) it;
      // Error kinds beyond the first three are not shown.
      switch (apiException.getKind().ordinal()) {
        case 0:
          presenter.getView().showError(presenter.getResourceManager().getNoInternetError());
          break;
        case 1:
          LoginView view = presenter.getView();
          BaseResponse response = apiException.parseErrorBody();
          // For ordinal 1, a null parsed body passes null to showError instead of a message.
          view.showError(response == null ? null : response.getMessage());
          break;
        case 2:
          presenter.getView().showError(presenter.getResourceManager().getUnexpectedError());
          break;
        // Ordinals above 2 leave the view unchanged.
        default:
          break;
      }
    } else {
      presenter.getView().showError(presenter.getResourceManager().getUnexpectedError());
    }
  }
}
