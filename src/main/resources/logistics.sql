CREATE TABLE IF NOT EXISTS "Good-Info"(goodnumber VARCHAR(20) PRIMARY KEY, kind VARCHAR(20), warenumber VARCHAR(20), wareprice DECIMAL(10,2), originateNumber DECIMAL(10,2), name VARCHAR(50), class VARCHAR(20), ware VARCHAR(50), oriMount INT);
CREATE TABLE IF NOT EXISTS "worker-info"(id INT PRIMARY KEY, name VARCHAR(20) NOT NULL, password VARCHAR(20));
MERGE INTO "worker-info" KEY(id) VALUES(1, 'zhangsan', '123456');
