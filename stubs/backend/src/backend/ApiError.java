/*
 * Stand-in for the app's backend, used by the tests and the README's start command (not the real
 * server). This file: an error answer. BackendServer writes it as the app's BaseResponse envelope
 * with the HTTP status as "code"; a 422 also carries the list of {field, message} maps that the
 * app's ApiException.parseErrorBody reads the message from.
 */
package backend;

final class ApiError extends RuntimeException {
    private static final long serialVersionUID = 1L;
    final int status;
    final String field;

    ApiError(int status, String message) {
        this(status, null, message);
    }

    ApiError(int status, String field, String message) {
        super(message);
        this.status = status;
        this.field = field;
    }

    static ApiError invalid(String field, String message) {
        return new ApiError(422, field, message);
    }

    static ApiError notFound(String message) {
        return new ApiError(404, message);
    }

    static ApiError conflict(String message) {
        return new ApiError(409, message);
    }

    static ApiError unauthorized() {
        return new ApiError(401, "Your session has expired, sign in again");
    }

    static ApiError forbidden(String message) {
        return new ApiError(403, message);
    }
}
